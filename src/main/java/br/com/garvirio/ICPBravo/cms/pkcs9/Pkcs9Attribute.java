package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;

/**
 * Base for attributes holding an OID with one of three things: a parsed Attribute, a single value,
 * or a value set built on demand by getLazzyAttribute().
 */
public abstract class Pkcs9Attribute {

	protected DERObjectIdentifier oid;
	protected DEREncodable att;
	protected Attribute _attribute = null;
	
	protected Pkcs9Attribute(){}
	protected Pkcs9Attribute(String oid,DEREncodable att){
		this(null,new DERObjectIdentifier(oid),att);
	}
	
	protected Pkcs9Attribute(DERObjectIdentifier oid){
		this(null,oid,null);
	}

    protected Pkcs9Attribute(Attribute attribute, DERObjectIdentifier oid, DEREncodable att) {
    	_attribute = attribute;
        this.oid = oid;
        this.att = att;
    }

    public Attribute getAttributeASN1() {
    	// Built once and cached. Later changes to att, or to what getLazzyAttribute() would
    	// return, are not reflected.
    	if(_attribute == null){
	    	if(att != null)
	    		_attribute = new Attribute(oid,new DERSet(att));
	    	else
	    		_attribute = new Attribute(oid,getLazzyAttribute());
    	}
        return _attribute;
    }

    
    //inicializacao tardia: usado quando o valor do atributo so eh montado ao gerar o Attribute
	protected ASN1Set getLazzyAttribute() {
		return null;
	}

	/**
	 * Returns an abstract value that describes this attribute
	 * @return  "Esc","Signer" etc..
	 */
    public String description(){
        // The default description is the dotted OID text.
        return oid.getId();
    }
    
    @Override
    public String toString(){
        // Throws NullPointerException when att is null, as on the lazy path, unless a subclass
        // overrides this.
        return att.toString();
    }
    
    /**
     * Informa se este atributo deve ou nao ser assinado juntamente com os atributos assinados
     * @return
     */
    public boolean isSignedAttribute(){
    	return false;
    }

}
