/*
 * Builds, parses and serialises the unsigned attribute that embeds certificate revocation lists.
 * From a certificate, loadClr walks up the issuer chain and fetches one CRL per certificate into
 * crls. When the ASN.1 Attribute is requested, getLazzyAttribute turns that list into a
 * RevocationValues structure. From an XML node, the CRLs are decoded from Base64 text, and
 * getXMLElement writes the same list back out as Base64 DER. An instance parsed from an Attribute
 * keeps only revocationValues and leaves crls empty, so its XML output holds no CRL entries.
 */
package br.com.garvirio.ICPBravo.cms.pkcs9;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.esf.RevocationValues;
import br.com.garvirio.ICPBravo.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.CertificateList;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.iXades;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RevocationValuesAttribute extends UnsignedAttribute {

	public static DERObjectIdentifier OID = OIWObjectIdentifiers.id_aa_ets_revocationValues;
	
	/**
	 * The CRLs, in chain order starting with the given certificate. Filled by loadClr or by the
	 * Node constructor, and read by getRevocationValues2 and getXMLElement.
	 */
	List<ICPBravoCRL> crls = new ArrayList<ICPBravoCRL>();
	/**
	 * Set only from a parsed or supplied RevocationValues. The certificate and Node constructors
	 * leave it null.
	 */
	private RevocationValues revocationValues;
	
    public RevocationValuesAttribute(Attribute att) {
        super(att,OID,att.getAttrValues());
        revocationValues = RevocationValues.getInstance(att.getAttrValues().getObjectAt(0).getDERObject());
    }    
    
    public RevocationValuesAttribute(ICPBravoCertificate cert, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
    	super(OID);
		loadClr(cert,gatewayVerificacaoCRL,proxyInfo);
	}

	/**
	 * Recurses once per issuer, using the same gateway and proxy for every fetch, so crls ends up
	 * ordered from the starting certificate upward. Any exception from getCrl propagates out of
	 * the constructor.
	 */
	private void loadClr(ICPBravoCertificate cert, String gatewayVerificacaoCRL, ProxyInfo proxyInfo) throws Exception {
		// The CRL is fetched only after the issuer check, so the last certificate's CRL is not
		// fetched.
		// A CRL is added only when isAutoSign() is false and an issuer exists. For leaf ->
		// intermediate -> root this adds two CRLs, leaf and intermediate.
		if(!cert.isAutoSign() && cert.getCertificateIssuer() != null ){
			ICPBravoCRL crl = cert.getCrl(gatewayVerificacaoCRL,proxyInfo);
			crls.add(crl);
			loadClr(cert.getCertificateIssuer(),gatewayVerificacaoCRL,proxyInfo);
		}
	}
	
    @Override
    protected ASN1Set getLazzyAttribute(){
        return new DERSet(getRevocationValues2());
    }
    
    private RevocationValues getRevocationValues2(){
    	// Each CRL is rebuilt as a CertificateList from its TBS part, its signature algorithm OID
    	// and its signature bits. An empty crls gives an empty sequence.
    	DERSequence seq = new DERSequence();
    	for(ICPBravoCRL crl: crls){
    	    CertificateList cl = new CertificateList(
    	    										crl.getTBSCertListObject(),
    	    										new AlgorithmIdentifier(crl.getSigAlgOID()),
    	    										new DERBitString(crl.getSignature()));
    		seq.add(cl);
    	}
    	// Only the CRL slot is filled. The OCSP and other-values slots are passed as null.
    	return new RevocationValues(seq,null,null);
    }    
    
    private RevocationValuesAttribute(RevocationValues revocationValues) {
        super(null,OID,revocationValues);
        this.revocationValues =revocationValues;
	}

	@Override
    public String description() {
        return "RevocationValues";
    }

    @Override
    public String toString() {
        return (new StringBuilder("RevocationValues: ")).append(revocationValues.toString()).toString();
    }

    public RevocationValues getRevocationValues() {
        return revocationValues;
    }
    
    
    public RevocationValuesAttribute(Node node) throws Exception {
    	super(OID);
		// Matches the literal qualified names with the "xa:" prefix, so elements that use another
		// prefix are not found. Only the first CRLValues element is read, and at least one must
		// exist.
		NodeList revs = ((Element)node).getElementsByTagName("xa:CRLValues");
		NodeList values = ((Element)revs.item(0)).getElementsByTagName("xa:EncapsulatedCRLValue");
		for ( int index = 0; index < values.getLength(); index++ ) {

			// Each EncapsulatedCRLValue text is Base64-decoded into a CRL under the default
			// manager, in document order.
			crls.add(new ICPBravoCRL(null,ICPBravoManager.getDefaultManager(),
					Base64Content.fromBase64(values.item(index).getTextContent())));
			
		}
    }
    
    public static String TAG = "RevocationValues";
    
	@Override
	public Element getXMLElement(iXades si, Document doc, String prefix,
			String xadesNS, String additionalAtt) throws Exception {
		// Emits one RevocationValues element containing a single CRLValues child with one
		// EncapsulatedCRLValue per CRL, in list order. With an empty list, CRLValues is written
		// empty.
		Element toReturn = doc.createElementNS(xadesNS,prefix+TAG);
		Element elCRLValues = doc.createElementNS(xadesNS,prefix+"CRLValues");
		for(ICPBravoCRL crl : crls){
			Element elEncapsulatedCRLValue = doc.createElementNS(xadesNS,prefix+"EncapsulatedCRLValue");
			elEncapsulatedCRLValue.setAttribute("Encoding","http://uri.etsi.org/01903/v1.3.2#DER");
			// Each CRL is written as its DER encoding in Base64 with no line breaks, labelled as
			// DER by the Encoding attribute.
			elEncapsulatedCRLValue.appendChild(doc.createTextNode(Base64Content.toBase64NoCRLF(crl.getEncoded())));
			elCRLValues.appendChild(elEncapsulatedCRLValue);
		}
		toReturn.appendChild(elCRLValues);
		return toReturn;
	}    
	
}
