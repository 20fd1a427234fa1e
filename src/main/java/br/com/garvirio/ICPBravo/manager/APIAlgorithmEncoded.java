/*
 * Holds fixed tables of encoded strings in five public static arrays, reachable only from classes
 * in this package. The class has no methods, so the entries mean only what the code that reads
 * them makes of them.
 */
package br.com.garvirio.ICPBravo.manager;

/**
 * Package-private, so only code in the manager package can read these tables.
 */
class APIAlgorithmEncoded {

    /**
     * Seven entries of differing lengths, and the second and seventh are the same string. A lookup
     * by content therefore finds the earlier index first. final fixes only the array reference, so
     * any code in the package can still overwrite an entry.
     */
    public static final String[] digValues = {
	    "TFLCwGWn7LHSQBX1iseNxg==",
	    "mfS3D5494DCG2DBtbG9Y0vXwrTI=",
	    "2r5aeBSFACLECepoZGA9WiOIPjbIN68VNFq6RA==",
	    "8MbFM04YEMfX7H8IuW9ibU0x73BVgA6RZq+3TDmNq6Y=",
	    "HV6Z9Z7T5B3UrqJAk4TlH+nz7qqjEoA17NK/+hsLMs7bjVfhrUvAB5gek7PWGE2D",
	    "yjE03f8RAISQNcfKNx8MGTaAmGsleiMYRFSobCtCVq5nkEqalGeopz7tTjqyxlsHF+7RiDPlnCBbit/o5Ihswg==",
	    "mfS3D5494DCG2DBtbG9Y0vXwrTI="
    };

    /**
     * Three entries of differing lengths. Any code that reads this array together with symValues
     * needs both to keep the same length and order.
     */
    public static final String[] symKeys = {
	    "KeZ1wuUNKlQ=",
	    "yI8HWwcC/Ymn96GM37BbDciPB1sHAv2J",
	    "QkWOqAHjdXvkU61RxVITXQ=="
    };

    /**
     * Three entries of equal length, the same count as symKeys.
     */
    public static final String[] symValues = {
	    "iJq1jGawKNDdX+6TailofQ==",
	    "f48/v/BuDd4uNAvcrJxtWw==",
	    "I0val3dciJWMkt/L18H/Jg=="
    };

    /**
     * Three entries, each much longer than the one before it. Their count matches asymValues.
     */
    public static final String[] asymKeys = {
	    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCHtG83RsUq8SAGHIOE3y1S+DH7ndE8WE5epYLUyx7GZtNOlWwrZsf2/HPJAYDINTpcK8vu6n4zAjbT4TDFpBfHbsYZcpHQtEOmy3Mzl/IdPgKdGAkDzLCuXX2iTTRTEZzzxArdSMvvRKrw8zMCWxdmXcWrCJt82d13dmRcYREebwIDAQAB",
	    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgijE8qRrwNS8oc5T5NzeB2LIvtLjPGTCgdthJJyFWJ7DxE4eGfSO8J0oNhIjqq9VItU9rMkPZC03gZcAj9vUu5Ko1k+rcGP0ixlplWuw7zdhWfvD0U9ksdItaP0J3tM56aSDwrBC22UcUIW8apK33EHYdKYtDDs11dkM0YkKdbl3z/bANdFg5gJHyboC5oQ7VuaGLGpq9/7p3OEwStaUCumbiGUhOUotEGouq6yXPYRqlFwqPqi+4RmJvUZMVn8ofUUOS2JBLA7SynDK3FdUTdkylHzeeSLqNzd1PwHEC0upC17v/DlvH+aR82V2jYAd5SLpnMhJ/mtpP1lYWaKTSQIDAQAB",
	    "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAtOZhK0yjGXQSQudQYdy6rPia1FoVqoQ4eAXxwEDWKAt/LuSprSW4G0JAp/6CGi/t4xgNCOUoV+L00RWgRfWG3/B9qzr/kRKV4boYQ27Y1MIR8Dgi0YIK87B/ub5OeewCDifpDU3G0tkpd1FdFGvNTmTPzSliYjlbYA6W1+CmciGTR/W3/aW1B92n7II+aiYlOFN2AEe1I36HcgLuuqgELW6wmyNujgUEd8y4XvxYJB/yo1kfA8BNpGPrjLLWe4bfDAu7Bj+z8BEEbw54Uf7mcUvvrYmg5PuEozuAvH9YlCqGLm2o7mYlyPROSdyDY9g7ggqwXV9EujTujbG6h68HLuzd+liq7hDcX+TBeyybdTEjR4pPT4nivX4ZmeB/5QhPR2vUL2Dwv1yAPhD9zhPLAe2Jt5NHd5L2tOIIlZbKcThoGvg5Dc94+Fi1mZvN0GW+9AOUkyM4vamSlCijp06ga1GllBt+1gZ7ZSmQzz6RJKEMmOAmerCVi9yLnQ6s3AX7BC66PND8gpOmQJwkhPj4KNSyg+aDrVPaC8rA42MakuCZkNaS8QWALfFj0fC5fRrsFeXKGxiwJuAEJzC3O17MbVt01xfDuXsztyGY/fU4P44h0vxdkDA8NRF8otTz1nQIiYE8TqS2lNEh/Nzal+zbNGE+vIR3hrmhJz7HUA8mvrMCAwEAAQ=="
    };

    /**
     * Three entries that grow in length in the same order as asymKeys. Adding or removing an entry
     * in only one of the two arrays breaks any code that reads them by the same index.
     */
    public static final String[] asymValues = {
	    "DNq1dJ7hZ7uumgjlNUQTI+vStmk0JlkwMO489EwLwAcnS1gO2gq7LRJSDMwiEq0B0P8MSz/2qi65ZSa3xKvbRvR4v597uIfFaIPOTe0GJaPHCKUuS7clOG8lxdlGK3XYmA7/Kuh/SG0DzQeQmFUZ4VpWH1LRtjCuHshcjxHTXqs=",
	    "Cm3U2y7bv9mLM93yYS8VBU7PSsGakzMTPVJPlMnWeUNmxdaDKdEdrE2duksLSV1X9tPJJ/QMfBaD9fBoBetAhT+3DT9B9ZpFGRxcxh3LWOnZ15Car87KhXjuTmrrCFR2UFONerlILFROUfS6Qmee5LZdgqqKr9wBTu16ADfkdeBdJWlXj7tx9YdCf23r2IzeyNRgILicGhWaUZXxZAJ6lrpIlxtbZ9me6ys3we72CpjC1VOkXc3oSZobj8XIfON+YqYENrZyl+3Q99r7TbF0TUAp+lKr+9KbjWH0Gy2JXIY3E75fkfjueUuIfAuUm0GWT2x6fdDb6ZRslI9BEV4MAw==",
	    "TbG3Ar/Kkkm6Krzv7lbB6DkyzatKYQTTLlPaVw6d4z3TYV52o7dccbC4A8LmJ2nZgsY9X7UPBJ0aZeCPuBP9hTdtgfTVBZyFgWQWKlOCz/+aBmh7cPEuVXUg4eARz1WZqlPoLIHq2JVII9m/a1saV9zsLWxqOsnYvOefCdQOONbbm20E6OKnSD756pSKPR+Cn+9kY3LDuyCfpSIDVkLNAc6BosMPe0E0TpWJuQju/leUGKLVjRn+6HQ+J6hjw6xthZsPvbt+k+BUNZohzDMEUlVwLQ+hoBCcIX0g88mbqXoC2JNompc74qMIvN3M5Lz1EibSJylSqW6e6foq6QHU6IKx8qQwKyBBTD1xSeyBGI3woHo/dGXO56SQ4cSSIettQ7anILxfkYqwecI4D64GtxJi96F7WulTrZt3w0yXQ2Knee2lq65F+DIHJ95mSv1rDAH+zApfNOwpCH0jCIxwqjOunLQwuNBSKit1tD/F6pwJ3K5I59SWv45Q9QhatDhc5oCVfBwFBpBXmbYRNqt6ycNdlq9CmYE8fMc7O8J/bOGNWLCP8fyxV9oPKlZi0VSiz1OEoWjvmlS1WyV5s6zwOvNDY8F+xnzrTqx2tctjxI4T7BPUKZ7ETl1VQN1y2xhRgXRDu9wSDeTWFywR0CVjWfzKmPEjDhno4ifcLAdyzjM="
    };
}
