package br.com.garvirio.ICPBravo.cms;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttributeV2;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CertCRLTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CertValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CommitmentTypeIndicationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentHintAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentIdentifierAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentReferenceAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CounterSignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.DocumentDescriptionAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ESCTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.FrancoisDevoretVersionAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.FriendlyNameAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.LocalKeyAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.RevocationValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerAttrAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignerLocationAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.UnknownAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.UnstructuredNameAttribute;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Representação das informações como sendo do PKCS#9 Atributos assinados ou não
 * assinados. Basicamente é uma coleção de objetos {@link Pkcs9Attribute}
 * 
 */
public class Pkcs9 {
  public Pkcs9() {
    
  }
  
  /**
   * Carrega as informações através da coleção de atributos fisicos
   * @param attributes Coleção de atributos
   * @throws Exception Em caso de erro
   */
  public Pkcs9(AttributeTable attributes) throws Exception {
    // A null table gives an empty collection, not an error.
    if (attributes != null) {
      List<Attribute> attrs = attributes.getAttributesUnorderd();
      for (Attribute _attr : attrs) {
        // Each attribute is converted on its own. One that throws is kept unconverted, so
        // size() matches the table.
        try {
          _attrs.add(Pkcs9.getInstance(_attr));
        } catch (Exception ex) {
          // CHECK_IT Validar exception
          _attrs.add(new UnknownAttribute(_attr, _attr.getAttrType(), _attr));
        }
      }
    }
  }
  
  /**
   * Carrega as informações através de um array de bytes
   * @param attributes Array de bytes que representa as coleção de atributos
   * @throws Exception Em caso de erro
   */
  public Pkcs9(byte[] attributes) throws Exception {
    // The bytes must decode to a DER SET, or the cast throws. Only the first object in the stream
    // is read.
    this(new AttributeTable((DERSet) new ASN1InputStream(attributes).readObject()));
    // Set after this(...) so getDEREncoded returns these exact input bytes. It keeps returning
    // them even after addAttribute or removeAttribute change the list.
    _encoded = attributes;
  }
  
  /**
   * Carrega através de elementos XML
   * @param nodes Elementos XML contendo os atributos
   * @param signed Se devem ser carregados os atributos assinados ou os não assinados
   * @throws Exception Em caso de erro
   */
  public Pkcs9(NodeList nodes, boolean signed) throws Exception {
    // Each Element in nodes is treated as a container: its children are tested, the element itself
    // is not.
    initialize(nodes, signed);
  }
  
  /**
   * Nodes with a null local name (text, comments) are skipped. An unrecognised tag, or a
   * recognised one whose signed flag differs from the request, is searched through its children. A
   * match is taken whole and its subtree is not scanned further. Any exception is printed and only
   * that node is dropped.
   */
  private void initialize(Node node, boolean signed) throws Exception {
    try {
      if (node.getLocalName() != null) {
        Pkcs9Attribute att = getInstance(node);
        if (att == null || (!(signed == att.isSignedAttribute()))) {
          for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            initialize(child, signed);
          }
        } else {
          _attrs.add(att);
        }
      }
    } catch (Exception e) {
      // CHECK_IT Validar exception
      e.printStackTrace();
    }
  }
  
  /**
   * Only Element items with at least one child are walked. Every child sibling is passed to
   * initialize(Node, boolean).
   */
  private void initialize(NodeList nodes, boolean signed) throws Exception {
    for (int i = 0; i < nodes.getLength(); i++) {
      if (nodes.item(i) instanceof Element) {
        Element ch = (Element) nodes.item(i);
				if ((ch != null) && (ch.getFirstChild() != null)) {
          Node next = ch.getFirstChild();
          while (next != null) {
            initialize(next, signed);
            next = next.getNextSibling();
          }
        }
      }
    }
  }
  
  /**
   * Insertion order is kept, and getVector emits attributes in this order.
   */
  private List<Pkcs9Attribute> _attrs = new ArrayList<Pkcs9Attribute>();
  
  /**
   * Adiciona um atributo
   * @param attribute Atributo a ser adicionado
   */
  public void addAttribute(Pkcs9Attribute attribute) {
    // Null is ignored, so the list never holds null.
    if (attribute != null) {
      _attrs.add(attribute);
    }
  }
  
  /**
   * Quantidade de atributos
   * @return Quantidade de atributos
   */
  public int size() {
    return _attrs.size();
  }
  
  /**
   * Retorna os atributos na forma de um vetor DER
   */
  public DEREncodableVector getVector() {
    // Rebuilt on every call from the current list.
    ASN1EncodableVector dv = new ASN1EncodableVector();
    for (Pkcs9Attribute attr : _attrs) {
      dv.add(attr.getAttributeASN1());
    }
    return dv;
  }
  
  /**
   * Retorna os atributos DER Encoded
   */
  public DERSet getDERAttributes() {
    return new DERSet(getVector());
  }
  
  byte[] _encoded = null;
  
  /**
   * Retorna os atributos na forma de array de bytes DER Encoded
   */
  public byte[] getDEREncoded() {
    // Lazy cache: the first encoding, or the bytes given to the byte[] constructor, is returned
    // from then on, even if the list changes later.
    if (_encoded == null) {
      _encoded = getDERAttributes().getDEREncoded(false);
    }
    return _encoded;
  }
  
  /**
   * Retorna uma instancia de um atributo atraves do Object Identifier
   * @param attrs Tabela de atributos
   * @param oid Identificador do atributo
   * @return O atributo encontrado mapeado para a sua instancia
   * @throws Exception Em caso de erro
   */
  public static Pkcs9Attribute getInstance(AttributeTable attrs, DERObjectIdentifier oid) throws Exception {
    // Returns null when the table has no attribute with this OID.
    Attribute att = attrs.get(oid);
    if (att == null) {
      return null;
    }
    return getInstance(att);
  }
  
  /**
   * Retorna uma instancia de atributo a partir de um elemento XML
   * @param att Elemento XML representando os atributos
   * @return Atributo mapeado do XML
   * @throws Exception Em caso de erro
   */
  public static Pkcs9Attribute getInstance(Node att) throws Exception {
    // Matching uses the local name only; namespace and prefix are ignored. A node whose local name
    // is null throws here. The first matching branch wins.
    String tag = att.getLocalName();
    // CHECK_IT Implementar verificacao com NameSpace
    if (tag.equals(CommitmentTypeIndicationAttribute.TAG)) {
      return new CommitmentTypeIndicationAttribute(att);
    } else if (tag.equals(ContentTypeAttribute.TAG)) {
      return new ContentTypeAttribute(att);
    } else if (tag.equals(CounterSignatureAttribute.TAG)) {
      return new CounterSignatureAttribute(att);
    } else if (tag.equals(MessageDigestAttribute.TAG)) {
      return new MessageDigestAttribute(att);
    } else if (tag.equals(SignerLocationAttribute.TAG)) {
      return new SignerLocationAttribute(att);
    } else if (tag.equals(SigningCertificateAttribute.TAG)) {
      return new SigningCertificateAttribute(att);
    } else if (tag.equals(SigningCertificateV2Attribute.TAG)) {
      return new SigningCertificateV2Attribute(att);
    } else if (tag.equals(SigningTimeAttribute.TAG)) {
      return new SigningTimeAttribute(att);
    } else if (tag.equals(ContentHintAttribute.TAG)) {
      return new ContentHintAttribute(att);
    } else if (tag.equals(ContentIdentifierAttribute.TAG)) {
      return new ContentIdentifierAttribute(att);
    } else if (tag.equals(SignerAttrAttribute.TAG)) {
      return new SignerAttrAttribute(att);
    } else if (tag.equals(SigPolicyIdAttribute.TAG)) {
      return new SigPolicyIdAttribute(att);
    } else if (tag.equals(CompleteCertificateRefsAttribute.TAG)) {
      return new CompleteCertificateRefsAttribute(att);
    } else if (tag.equals(CompleteRevocationRefsAttribute.TAG)) {
      return new CompleteRevocationRefsAttribute(att);
    } else if (tag.equals(ESCTimestampAttribute.TAG)) {
      return new ESCTimestampAttribute(att);
    } else if (tag.equals(CertValuesAttribute.TAG)) {
      return new CertValuesAttribute(att);
    } else if (tag.equals(RevocationValuesAttribute.TAG)) {
      return new RevocationValuesAttribute(att);
    } else if (tag.equals(SignatureTimestampTokenAttribute.TAG)) {
      return new SignatureTimestampTokenAttribute(att);
    } else if (tag.equals(ArchiveTimestampAttributeV2.TAG)) {
      return new ArchiveTimestampAttributeV2(att);
    } else if (tag.equals(ArchiveTimestampAttribute.TAG)) {
      return new ArchiveTimestampAttribute(att);
    } else if (tag.equals(ContentTimestampAttribute.TAG)) {
      return new ContentTimestampAttribute(att);
    } else if (tag.equals(ContentReferenceAttribute.TAG)) {
      return new ContentReferenceAttribute(att);
    } else if (tag.equals(AttrCertificateRefsAttribute.TAG)) {
      return new AttrCertificateRefsAttribute(att);
    } else if (tag.equals(AttrRevocationRefsAttribute.TAG)) {
      return new AttrRevocationRefsAttribute(att);
    } else if (tag.equals(FriendlyNameAttribute.TAG)) {
      return new FriendlyNameAttribute(att);
    } else if (tag.equals(UnstructuredNameAttribute.TAG)) {
      return new UnstructuredNameAttribute(att);
    } else if (tag.equals(DocumentDescriptionAttribute.TAG)) {
      return new DocumentDescriptionAttribute(att);
    } else if (tag.equals(LocalKeyAttribute.TAG)) {
      return new LocalKeyAttribute(att);
    } else if (tag.equals(FrancoisDevoretVersionAttribute.TAG)) {
      return new FrancoisDevoretVersionAttribute(att);
    }
    // Unknown tags give null, unlike the Attribute overload. The XML walk relies on this null to
    // descend into children. There is no CertCRLTimestampAttribute branch, so that tag also yields
    // null here.
    return null;
  }
  
  /**
   * Retorna uma instancia de atributo a partir de um atributo
   * @param att Atributos
   * @return Um atributo mapeado a partir da sua coleção de atributos
   * @throws Exception Em caso de erro
   */
  public static Pkcs9Attribute getInstance(Attribute att) throws Exception {
    // Compared by ASN.1 equality of the OID. The first matching branch wins.
    DERObjectIdentifier id = att.getAttrType();
    if (id.asn1Equals(CommitmentTypeIndicationAttribute.OID)) {
      return new CommitmentTypeIndicationAttribute(att);
    } else if (id.asn1Equals(ContentTypeAttribute.OID)) {
      return new ContentTypeAttribute(att);
    } else if (id.asn1Equals(CounterSignatureAttribute.OID)) {
      return new CounterSignatureAttribute(att);
    } else if (id.asn1Equals(MessageDigestAttribute.OID)) {
      return new MessageDigestAttribute(att);
    } else if (id.asn1Equals(SignerLocationAttribute.OID)) {
      return new SignerLocationAttribute(att);
    } else if (id.asn1Equals(SigningCertificateAttribute.OID)) {
      return new SigningCertificateAttribute(att);
    } else if (id.asn1Equals(SigningCertificateV2Attribute.OID)) {
      return new SigningCertificateV2Attribute(att);
    } else if (id.asn1Equals(SigningTimeAttribute.OID)) {
      return new SigningTimeAttribute(att);
    } else if (id.asn1Equals(ContentHintAttribute.OID)) {
      return new ContentHintAttribute(att);
    } else if (id.asn1Equals(ContentIdentifierAttribute.OID)) {
      return new ContentIdentifierAttribute(att);
    } else if (id.asn1Equals(SignerAttrAttribute.OID)) {
      return new SignerAttrAttribute(att);
    } else if (id.asn1Equals(SigPolicyIdAttribute.OID)) {
      return new SigPolicyIdAttribute(att);
    } else if (id.asn1Equals(CompleteCertificateRefsAttribute.OID)) {
      return new CompleteCertificateRefsAttribute(att);
    } else if (id.asn1Equals(CompleteRevocationRefsAttribute.OID)) {
      return new CompleteRevocationRefsAttribute(att);
    } else if (id.asn1Equals(ESCTimestampAttribute.OID)) {
      return new ESCTimestampAttribute(att);
    } else if (id.asn1Equals(CertCRLTimestampAttribute.OID)) {
      return new CertCRLTimestampAttribute(att);
    } else if (id.asn1Equals(CertValuesAttribute.OID)) {
      return new CertValuesAttribute(att);
    } else if (id.asn1Equals(RevocationValuesAttribute.OID)) {
      return new RevocationValuesAttribute(att);
    } else if (id.asn1Equals(SignatureTimestampTokenAttribute.OID)) {
      return new SignatureTimestampTokenAttribute(att);
    } else if (id.asn1Equals(ArchiveTimestampAttribute.OID)) {
      return new ArchiveTimestampAttribute(att);
    } else if (id.asn1Equals(ArchiveTimestampAttributeV2.OID)) {
      return new ArchiveTimestampAttributeV2(att);
    } else if (id.asn1Equals(ContentTimestampAttribute.OID)) {
      return new ContentTimestampAttribute(att);
    } else if (id.asn1Equals(ContentReferenceAttribute.OID)) {
      return new ContentReferenceAttribute(att);
    } else if (id.asn1Equals(AttrCertificateRefsAttribute.OID)) {
      return new AttrCertificateRefsAttribute(att);
    } else if (id.asn1Equals(AttrRevocationRefsAttribute.OID)) {
      return new AttrRevocationRefsAttribute(att);
    }else if (id.asn1Equals(UnstructuredNameAttribute.OID)) {
      return new UnstructuredNameAttribute(att);
    }else if (id.asn1Equals(FriendlyNameAttribute.OID)) {
      return new FriendlyNameAttribute(att);
    }else if (id.asn1Equals(DocumentDescriptionAttribute.OID)) {
      return new DocumentDescriptionAttribute(att);
    }else if (id.asn1Equals(LocalKeyAttribute.OID)) {
      return new LocalKeyAttribute(att);
    } else if (id.asn1Equals(FrancoisDevoretVersionAttribute.OID)) {
      return new FrancoisDevoretVersionAttribute(att);
    }
    // Unmatched OIDs are wrapped rather than dropped, so unknown attributes survive a decode and
    // re-encode and this method never returns null.
    return new UnknownAttribute(att, att.getAttrType(), att);
  }
  
  /**
   * Retorna os atributos mapeados
   * @return Lista de atributos
   */
  public List<Pkcs9Attribute> getAttributes() {
    // The live internal list is returned: changes through it affect this object, but not bytes
    // already cached in _encoded.
    return _attrs;
  }
  
  /**
   * Retorna um certo atributo atraves do seu tipo
   * @param from Tipo de atributo a ser buscado
   * @return O atributo encontrado
   */
  public Pkcs9Attribute getAttribute(Class<? extends Pkcs9Attribute> from) {
    // Exact class match only; subclasses of from are not returned. Gives the first one in
    // insertion order, or null.
    for (Pkcs9Attribute attr : _attrs) {
      if (attr.getClass().equals(from)) {
        return attr;
      }
    }
    return null;
  }

  /**
   * Remove um atributo atraves do seu tipo
   * @param from Tipo de atributo a ser buscado
   */
  public void removeAttribute(Class<? extends Pkcs9Attribute> from) {
    // Removes every attribute of that exact class, not just the first.
    for (int i = 0; i < _attrs.size(); i++) {
      Pkcs9Attribute attr = _attrs.get(i);
      if (attr.getClass().equals(from)) {
        // remove(Object) drops the first equal element. The index is then reset so the scan
        // restarts at 0 after the list shifts.
        _attrs.remove(attr);
        // recomeça a busca do inicio da lista
        i = -1;
      }
    }
  }
}
