/*
 * Collects X.509 extensions keyed by object identifier and encodes them as a DER SEQUENCE of
 * Extension structures. Each addExtension call ends in the byte[] overload, which wraps the value
 * in an OCTET STRING and appends it to that OID's group, so repeated OIDs are kept rather than
 * replaced. toASN1Object emits every stored extension, but groups come out in HashMap order, not
 * insertion order.
 */
package br.com.garvirio.ICPBravo.asn1.x509;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERBoolean;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DEROutputStream;
import org.bouncycastle.asn1.DERSequence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import org.bouncycastle.asn1.x509.X509Extension;

/**
 * Classe responsável por incluir conjunto de extensoes
 * 
 */
public class X509Extensions2 extends ASN1Encodable {
	private class Item {
		public DEREncodable oid;

		public Item(DEREncodable oid) {
			this.oid = oid;
		}

		public Vector<X509Extension> _extensions = new Vector<X509Extension>();

		public void add(X509Extension extension) {
			_extensions.add(extension);
		}
	}

	/**
	 * Lookups rely on the OID key's equals and hashCode, so equal OIDs built separately share one
	 * group.
	 */
	private HashMap<DEREncodable, Item> _extOrdering = new HashMap<DEREncodable, Item>();

	public void addExtension(DERObjectIdentifier oid, boolean critical,
			DEREncodable value) {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		DEROutputStream dOut = new DEROutputStream(bOut);

		try {
			// A failure here is rethrown as IllegalArgumentException.
			dOut.writeObject(value);
		} catch (IOException e) {
			throw new IllegalArgumentException(
					"error encoding value: " + e);
		}

		addExtension(oid, critical, bOut.toByteArray());
	}

	public void addExtension(DERObjectIdentifier oid, boolean critical,
			byte[] value) {
		Item item = _extOrdering.get(oid);

		// An Item is created only here and always gets one extension on the next step, so no group
		// is ever empty.
		if (item == null) {
			item = new Item(oid);
			_extOrdering.put(oid, item);
		}

		item.add(new X509Extension(critical, new DEROctetString(value)));

	}

	@Override
	public DERObject toASN1Object() {
		ASN1EncodableVector vec = new ASN1EncodableVector();
		Iterator<Item> itens = _extOrdering.values().iterator();
		while (itens.hasNext()) {
			Item item = itens.next();
			DEREncodable oid = item.oid;

			for (int i = 0; i < item._extensions.size(); i++) {
				X509Extension ext = item._extensions.get(i);
				ASN1EncodableVector v = new ASN1EncodableVector();
				v.add(oid);

				// Critical is written only when true, since DER omits a BOOLEAN equal to its
				// DEFAULT FALSE.
				if (ext.isCritical())
					v.add(new DERBoolean(true));

				v.add(ext.getValue());

				vec.add(new DERSequence(v));
			}

		}

		return new DERSequence(vec);
		
	}

	/**
	 * Retornar extensao de acordo com o OID
	 * @param oid
	 * @return
	 */
	public X509Extension getExtension(DERObjectIdentifier oid) {
		Item item = _extOrdering.get(oid);
		if (item == null)
			return null;
		// When an OID was added several times, only the first extension stored for it is returned.
		return item._extensions.get(0);
	}
}
