package br.com.garvirio.ICPBravo.manager.ldap;

import java.math.BigInteger;

import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LdapSerialNumberFilter extends LdapMultFilter {
    BigInteger serialNumber;
    String issuerName;

    public LdapSerialNumberFilter(String base, BigInteger serialNumber, String issuerName) {
        super(base);
        this.serialNumber = serialNumber;
        this.issuerName = issuerName;
    }

    @Override
    public NamingEnumeration<SearchResult> getResults(DirContext context) throws Exception {
        SearchControls s = new SearchControls();
        s.setSearchScope(2);
        String escapedIssuerName = issuerName.replace("\"", "\"\"");
        escapedIssuerName = escapedIssuerName.replace("\\", "\\5c").replace("*", "\\2a").replace("(", "\\28").replace(")", "\\29").replace("\u0000", "\\00");
        String filter = "userCertificate={ serialNumber " + serialNumber + ", " + "issuer rdnSequence:\"" + escapedIssuerName + "\" }";
        NamingEnumeration<SearchResult> results;
        if (base != null)
            results = context.search(base, filter, s);
        else
            results = context.search(new CompositeName(), filter, s);
        return results;
    }
}
