package br.com.garvirio.ICPBravo.cms.policies;

import br.com.garvirio.ICPBravo.algorithm.SignatureAlgorithmBase;
import br.com.garvirio.ICPBravo.algorithm.digest.SHA1;
import br.com.garvirio.ICPBravo.asn1.ets.CompleteRevocationRefs;
import org.bouncycastle.asn1.DERObjectIdentifier;
import br.com.garvirio.ICPBravo.certs.ICPBravoCA;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.certs.crl.ICPBravoCRL;
import br.com.garvirio.ICPBravo.cms.CMSContentInfo;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.cms.Pkcs9;
import br.com.garvirio.ICPBravo.cms.pkcs9.ArchiveTimestampAttributeV2;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.AttrRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CertValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteCertificateRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CompleteRevocationRefsAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ContentTypeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.CounterSignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.ESCTimestampAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.MessageDigestAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.Pkcs9Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.RevocationValuesAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigPolicyIdAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignatureTimestampTokenAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SignedAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningCertificateV2Attribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.SigningTimeAttribute;
import br.com.garvirio.ICPBravo.cms.pkcs9.UnsignedAttribute;
import br.com.garvirio.ICPBravo.exceptions.AcessControlException;
import br.com.garvirio.ICPBravo.exceptions.CRLErrorException;
import br.com.garvirio.ICPBravo.exceptions.CertificadoException;
import br.com.garvirio.ICPBravo.exceptions.FileDoesNotExistsException;
import br.com.garvirio.ICPBravo.exceptions.HttpErrorException;
import br.com.garvirio.ICPBravo.exceptions.IOErrorException;
import br.com.garvirio.ICPBravo.exceptions.InvalidReadFileException;
import br.com.garvirio.ICPBravo.exceptions.InvalidURLException;
import br.com.garvirio.ICPBravo.exceptions.InvalidWriteFileException;
import br.com.garvirio.ICPBravo.exceptions.ManagerNotInitialedException;
import br.com.garvirio.ICPBravo.exceptions.NotSuportedAlgorithmException;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.exceptions.StreamOperationException;
import br.com.garvirio.ICPBravo.exceptions.TimeStampRequestException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.UnsupportedPKCS11Manager;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRB;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRBv10Policy;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRBv11Policy;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRT;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRTv10Policy;
import br.com.garvirio.ICPBravo.pades.policies.PadesADRTv11Policy;
import br.com.garvirio.ICPBravo.tsp.TimestampRequester;
import br.com.garvirio.ICPBravo.util.ICPBravoValidationResults;
import br.com.garvirio.ICPBravo.util.ProxyInfo;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * PolÃ­ticas de assinatura da ICP-Brasil
 * 
 */
public abstract class Policy {

    /**
     * Atributos assinados
     */
    protected SignedAttribute[] _userSignedAttributes = null;
    /**
     * Atributos nÃ£o assinados
     */
    protected UnsignedAttribute[] _userUnsignedAttributes = null;
    /**
     * Timestamp RequestMaker
     */
    protected TimestampRequester _tst = null;
    /**
     * Data customizada pelo usuÃ¡rio
     */
    protected Date _userDate = null;
    /**
     * URL de gateway para verificaÃ§Ã£o de crls. Usado para assinadores que passam
     * por firewall ou proxy
     */
    protected String _gatewayVerificacaoCRL = null;
    /**
     * InformaÃ§Ãµes de proxy
     */
    protected ProxyInfo _proxyInfo = null;
    /**
     * Informações da assinatura que recebe os atributos não assinados
     */
    protected CMSSignerInformation si;
    /**
     * Indica se as verificações de CRL serão ignoradas
     */
    protected boolean _crlIgnore = false;    

    
    /**
     * Garantir "compatibilidade retroativa" com a antiga assinatura usando nomes 
     * inconsistentes com o resto. 
     * Use setCrlIgnore() mais a frente.  
     * 
     * @param crlIgnore
     */
    @Deprecated
	public void crlIgnore(boolean crlIgnore) {
        setCrlIgnore(crlIgnore);
    }

    /**
     * Adição do carimbo de tempo da assinatura
     */
    protected boolean _appendSignatureTimeStamp = false;

    /**
     * Métodos para trabalhar com Append Signature Time stamp
     */
    public void setAppendSignatureTimeStamp(boolean b) {
        _appendSignatureTimeStamp = b;
    }
    /**
     * Obtem o valor do append Signature time Stamp
     * @return verdadeiro ou falso
     */
    public boolean getAppendSignatureTimeStamp () {
        return _appendSignatureTimeStamp;
    }
    /**
     * Ajusta se as polÃ­ticas de CRL serão ignoradas
     * 1 - Caso seja importante não ignorar, esse parâmetro não deve ser ajustado
     * 2 - Caso se ignore, ajuste esse parâmetro para TRUE.
     * @param crlIgnore true para ignorar as verificaÃ§Ãµes de CRL
     */
    public void setCrlIgnore(boolean crlIgnore) {
        this._crlIgnore = crlIgnore;
    }

    /**
     * Tenta corrigir a assinatura; por padrão não faz nada
     * @param si dados da assinatura
     * @throws Exception erro generico
     */
    public void tryCorrect(CMSSignerInformation si) throws Exception {}

    /**
     * Verifica se Ã© necessÃ¡rio ignorar as polÃ­ticas de CRL
     * @return true para ignorar as CRL
     */
    public boolean isCrlIgnore () {
        return this._crlIgnore;
    }

    /**
     * Obtem a polÃ­tica com base nos atributos assinados do objeto PKCS#9
     * @param signedAttributes
     *                 Objeto PKCS#9
     * @return Object
     */
    public static DERObjectIdentifier getPolicyId(Pkcs9 signedAttributes) {
        // Returns null when the signature carries no policy attribute.
        SigPolicyIdAttribute policyAtt = (SigPolicyIdAttribute)signedAttributes.getAttribute(SigPolicyIdAttribute.class);
        if(policyAtt == null) {
            return null;
        }
        return policyAtt.getSigPolicyId();
    }

    /**
     * Define um objeto atributo que serÃ¡ assinado independente da implementaÃ§Ã£o da polÃ­tica
     * @param signedAttributes dados assinados
     */
    public void setSignedAttributes(SignedAttribute[] signedAttributes) {
        _userSignedAttributes = signedAttributes;
    }

    /**
     * Define um objeto atributo que serÃ¡ adicionado independente da implementaÃ§Ã£o da polÃ­tica
     * @param attribute atributo assinado ou nÃ£o assinado
     */
    public void addAttribute(SignatureAttribute attribute) {
        // A signed attribute takes precedence when both types apply. An attribute of neither type
        // is silently dropped.
        if(attribute instanceof SignedAttribute) {
            this.addSignedAttribute((SignedAttribute)attribute);
        } else if(attribute instanceof UnsignedAttribute) {
            this.addUnsignedAttribute((UnsignedAttribute)attribute);
        }
    }

    /**
     * Define um objeto atributo que serÃ¡ assinado independente da implementaÃ§Ã£o da polÃ­tica
     * @param attribute atributo assinado
     */
    public void addSignedAttribute(SignedAttribute attribute) {
        // The first addition creates a one-element array.
        if(_userSignedAttributes == null) {
            _userSignedAttributes = new SignedAttribute[] {
                    attribute
            };
        } else {
            // Each addition copies into an array one slot longer and keeps insertion order. For
            // example, three existing attributes give a new array of four with the new one at
            // index 3. An array passed to setSignedAttributes is never altered by later additions.
            SignedAttribute[] userSignedAttributes = new SignedAttribute[_userSignedAttributes.length+1];
            int i;
            for( i=0; i<_userSignedAttributes.length; i++ ) {
                userSignedAttributes[i] = _userSignedAttributes[i];
            }
            userSignedAttributes[i] = attribute;
            _userSignedAttributes = userSignedAttributes;
        }
    }

    /**
     * Define um objeto atributo que serÃ¡ adicionado independente da implementaÃ§Ã£o da polÃ­tica
     * @param attribute atributo nÃ£o assinado
     */
    public void addUnsignedAttribute(UnsignedAttribute attribute) {
        if(_userUnsignedAttributes == null) {
            _userUnsignedAttributes = new UnsignedAttribute[] {
                    attribute
            };
        } else {
            // Same copy-and-grow rule as for signed attributes. A null attribute is stored as
            // given.
            UnsignedAttribute[] userUnsignedAttributes = new UnsignedAttribute[_userUnsignedAttributes.length+1];
            int i;
            for( i=0; i<_userUnsignedAttributes.length; i++ ) {
                userUnsignedAttributes[i] = _userUnsignedAttributes[i];
            }
            userUnsignedAttributes[i] = attribute;
            _userUnsignedAttributes = userUnsignedAttributes;
        }

    }

    /**
     * Define um objeto atributo nÃ£o assinado que serÃ¡ adicionado independente da
     * implementaÃ§Ã£o da polÃ­tica
     * @param unsignedAttributes dados nÃ£o assinados
     */
    public void setUnsignedAttributes(UnsignedAttribute[] unsignedAttributes) {
        _userUnsignedAttributes = unsignedAttributes;
    }

    /**
     * Define uma data personalizada para a assinatura
     * @param userDate data customizada
     */
    public void setSignDate(Date userDate) {
        _userDate = userDate;
    }

    /**
     * Retorna a data customiza, caso exista
     * @return data customizada
     */
    public Date getSignDate() {
        return _userDate;
    }

    /**
     * Define a URL de TimeStamp da assinatura
     * @param tst URL de TimeStamp
     * @throws AcessControlException problema de autorizaÃ§Ã£o de acesso a url
     * @throws IOErrorException problema de I/O
     * @throws StreamOperationException problema de I/O
     * @throws HttpErrorException problema de comunicaÃ§Ã£o
     * @throws InvalidURLException problema de URL
     * @throws InvalidReadFileException nÃ£o permitida leitura no arquivo
     * @throws FileDoesNotExistsException arquivo nÃ£o encontrado
     */
    public void setTSTUrl(String tst) throws InvalidURLException, HttpErrorException, StreamOperationException, AcessControlException, IOException, InvalidReadFileException, IOErrorException, FileDoesNotExistsException {
        // A null URL leaves the current requester unchanged.
        if(tst != null) {
            setTST(new TimestampRequester(tst));
        }
    }

    /**
     * Define o objeto de TimeStamp
     * @param tst objeto de TimeStamp
     */
    public void setTST(TimestampRequester tst) {
        _tst = tst;
    }

    /**
     * Retorna o objeto de TimeStamp
     * @return objeto de TimeStamp
     */
    public TimestampRequester getTST() {
        return _tst;
    }

    /**
     * Valida o TST
     * @param si PKCS#9 do documento-pai
     * @return Resultado da validaÃ§Ã£o
     */
    public ICPBravoValidationResults validateTST(CMSSignerInformation si
            , boolean enforceICPBrasilRulesForTSACertificates
            , ICPBravoManager trustedChains) {
        // By default no check is made and an empty result set is returned. Subclasses that embed
        // timestamps supply the real check.
        return new ICPBravoValidationResults();
    }

    /**
     * Utiliza-se quando faz-se o uso de Proxy no ambiente onde será executado 
     * o assinador
     * 
     * @return URL de gateway para a aplicação
     */
    public String getGatewayVerificacaoCRL () {
        return this._gatewayVerificacaoCRL;
    }

    /**
     * Utiliza-se quando faz-se o uso de Proxy no ambiente onde será executado 
     * o assinador
     * 
     * @param gatewayVerificacaoCRL URL de gateway para a aplicação
     */
    public void setGatewayVerificacaoCRL (String gatewayVerificacaoCRL) {
        this._gatewayVerificacaoCRL = gatewayVerificacaoCRL;
    }

    /**
     * Retorna as informações de proxy
     * @return informações de proxy
     */
    public ProxyInfo getProxyInfo() {
        return _proxyInfo;
    }

    /**
     * Utiliza-se quando faz-se o uso de Proxy no ambiente onde será executado 
     * o assinador
     * 
     * @param proxyInfo informação do proxy
     */
    public void setProxyInfo(ProxyInfo proxyInfo) {
        this._proxyInfo = proxyInfo;
    }

    /**
     * Retorna se as crls da cadeia devem ser inseridas (caso a polÃ­tica permita)
     * @return true para inserir as crls
     */
    public abstract boolean isAppendCRL();

    /**
     * Define se as crls da cadeia devem ser inseridas (caso a polÃ­tica permita)
     * @param appendCRL true para inserir as crls
     */
    public abstract void setAppendCRL(boolean appendCRL);

    /**
     * Retorna se a cadeia de certificados deve ser inserida (caso a polÃ­tica permita)
     * @return true para inserir a cadeia
     */
    public abstract boolean isAppendChain();

    /**
     * Define se a cadeia de certificados deve ser inserida (caso a polÃ­tica permita)
     * @param appendChain true para inserir a cadeia
     */
    public abstract void setAppendChain(boolean appendChain);

    /**
     * Verifica os atributos assinados conforme sua respectiva polÃ­tica
     * @throws PolicyException caso faltem atributos ou existam atributos proibidos pela polÃ­tica
     */
    public void verify(ICPBravoManager trustedChain, CMSSignerInformation si) throws Exception {
        // Both lists depend on the signer's certificate, so one policy can require different
        // attributes for different certificates.
        List<Class<? extends SignatureAttribute>> must = getMust(si.getCertificate());
        boolean[] musted = new boolean[must.size()];
        List<Class<? extends SignatureAttribute>> mustNot = getMustNot(si.getCertificate());
        boolean[] notmusted = new boolean[mustNot.size()];
        Pkcs9 signed = si.getSignedAttributes();
        List<Pkcs9Attribute> signedAttributes = signed.getAttributes();
        Pkcs9 unsigned = si.getUnsignedAttributes();
        List<Pkcs9Attribute> unsignedAttributes = unsigned.getAttributes();
        int i;

        // Verifica os atributos obrigatÃ³rios
        for( int j=0; j<must.size(); j++ ) {
            musted[j] = true;
        }
        // Matching uses exact class equality, so a subclass of a required attribute class does not
        // satisfy the requirement. Only the first requirement matching each attribute is cleared.
        for( i=0; i<signedAttributes.size(); i++ ) {
            for( int j=0; j<must.size(); j++ ) {
                if(signedAttributes.get(i).getClass().equals(must.get(j))) {
                    musted[j] = false;
                    break;
                }
            }
        }

        for( i=0; i<unsignedAttributes.size(); i++ ) {
            for( int j=0; j<must.size(); j++ ) {
                if(unsignedAttributes.get(i).getClass().equals(must.get(j))) {
                    musted[j] = false;
                    break;
                }
            }
        }

        // Verifica os atributos que nÃ£o devem aparecer
        for( i=0; i<mustNot.size(); i++ ) {
            Class<? extends SignatureAttribute> cl = mustNot.get(i);
            Pkcs9Attribute sigAtt = signed.getAttribute(cl);
            if(sigAtt != null) {
                notmusted[i] = true;
            }
            Pkcs9Attribute unsigAtt = unsigned.getAttribute(cl);
            if(unsigAtt != null) {
                notmusted[i] = true;
            }
        }

        // All missing-attribute checks run before any forbidden-attribute check. When both
        // conditions hold, the exception is raised while some musted entries are still uncleared.
        for( i=0; i<musted.length; i++ ) {
            if(musted[i]) {
                // The alternative is searched only among the signed attributes, never the unsigned
                // ones. Any that a subclass offers must therefore appear as signed attributes.
                Class<? extends SignatureAttribute> alternative = verifyAlternativeAttributes(must.get(i));

                if(alternative == null) {
                    // With no alternative declared, the first missing requirement aborts at once.
                    // The arrays passed on show the state at that moment.
                    throw new PolicyException(must,mustNot,musted,notmusted);
                }

                for( int k=0; k<signedAttributes.size(); k++ ) {
                    if(signedAttributes.get(k).getClass().equals(alternative)) {
                        musted[i] = false;
                        break;
                    }
                }

                if(musted[i]) {
                    throw new PolicyException(must,mustNot,musted,notmusted);
                }
            }
        }

        // Forbidden attributes are only reported after every requirement is met or covered by an
        // alternative.
        for( i=0; i<notmusted.length; i++ ) {
            if(notmusted[i]) {
                throw new PolicyException(must,mustNot,musted,notmusted);
            }
        }
    }

    // Retorna o atributo alternativo
    protected Class<? extends SignatureAttribute> verifyAlternativeAttributes(Class<? extends SignatureAttribute> attributeClass) throws Exception {
        // By default there are no alternatives, so any missing required attribute fails
        // verification.
        return null;
    }

    /**
     * Obtem o objeto polÃ­tica com base no PKCS#9
     * @param signedInformation dados assinados
     * @return Objeto polÃ­tica de acordo com o atributo assinado
     */
    public static Policy getInstance(CMSSignerInformation signedInformation) {
        // A signature without a policy attribute is treated as plain CMS.
        SigPolicyIdAttribute policy = (SigPolicyIdAttribute)signedInformation.getSignedAttributes().getAttribute(SigPolicyIdAttribute.class);
        if(policy != null) {
            return getInstance(policy);
        }
        return new CMSPolicy();
    }

    /**
     * Obtem o objeto polÃ­tica com base no atributo assinado SigPolicyId
     * @param policyAttribute
     *                 Atributo da ICP-Brasil do tipo SigPolicyId
     * @return Objeto polÃ­tica de acordo com o atributo assinado
     */
    public static Policy getInstance(SigPolicyIdAttribute policyAttribute) {
        try {
            // A match only needs the signature's policy identifier to start with the constant's
            // id, so a shorter id tested earlier would capture every longer id that extends it.
            // The sequence tests V11 ahead of V1 and V21 and V22 ahead of V2. Any new id must go
            // ahead of the ids it extends.
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RBV11.getId()) == 0) {
                return new AdRBv11Policy(policyAttribute.getURL());
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RBV1.getId()) == 0) {
                return new AdRBv10Policy(policyAttribute.getURL());
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RBV21.getId()) == 0) {
                return new AdRBv21Policy(policyAttribute.getURL());
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RBV22.getId()) == 0) {
                return new AdRBv22Policy(policyAttribute.getURL());
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RBV2.getId()) == 0) {
                return new AdRBv20Policy(policyAttribute.getURL());
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RAV21.getId()) == 0) {
                // The CAdES and XML variants of the same level and version map to the same class.
                // Only the version string differs between versions.
                return new AdRAPolicy("2.1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RCV21.getId()) == 0) {
                return new AdRCPolicy("2.1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RVV21.getId()) == 0) {
                return new AdRVPolicy("2.1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTV21.getId()) == 0) {
                return new AdRTPolicy("2.1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RAXMLV21.getId()) == 0) {
                return new AdRAPolicy("2.1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RCXMLV21.getId()) == 0) {
                return new AdRCPolicy("2.1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RVXMLV21.getId()) == 0) {
                return new AdRVPolicy("2.1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTXMLV21.getId()) == 0) {
                return new AdRTPolicy("2.1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RAV2.getId()) == 0) {
                return new AdRAPolicy("2", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RCV2.getId()) == 0) {
                return new AdRCPolicy("2", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RVV2.getId()) == 0) {
                return new AdRVPolicy("2", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTV2.getId()) == 0) {
                return new AdRTPolicy("2", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RAXMLV2.getId()) == 0) {
                return new AdRAPolicy("2", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RCXMLV2.getId()) == 0) {
                return new AdRCPolicy("2", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RVXMLV2.getId()) == 0) {
                return new AdRVPolicy("2", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTXMLV2.getId()) == 0) {
                return new AdRTPolicy("2", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RAV1.getId()) == 0) {
                return new AdRAPolicy("1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RCV1.getId()) == 0) {
                return new AdRCPolicy("1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RVV1.getId()) == 0) {
                return new AdRVPolicy("1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTV1.getId()) == 0) {
                return new AdRTPolicy("1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RAXMLV1.getId()) == 0) {
                return new AdRAPolicy("1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RCXMLV1.getId()) == 0) {
                return new AdRCPolicy("1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RVXMLV1.getId()) == 0) {
                return new AdRVPolicy("1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_RTXMLV1.getId()) == 0) {
                return new AdRTPolicy("1", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RBV11.getId()) == 0) {
                return new PadesADRBv11Policy(0,policyAttribute.getURL());
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RBV10.getId()) == 0) {
                return new PadesADRBv10Policy(0,policyAttribute.getURL());
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RB.getId()) == 0) {
                return new PadesADRB(0,policyAttribute.getURL());
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RTV11.getId()) == 0) {
                return new PadesADRTv11Policy(0,policyAttribute.getURL());
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RTV10.getId()) == 0) {
                return new PadesADRTv10Policy(0,policyAttribute.getURL());
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinatura_PADES_AD_RT.getId()) == 0) {
                return new PadesADRT(0,policyAttribute.getURL());
            }
            // These unversioned ids are tested after all the versioned ones, so a versioned id is
            // always matched first.
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_A.getId()) == 0) {
                return new AdRAPolicy("", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_C.getId()) == 0) {
                return new AdRCPolicy("", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_R.getId()) == 0) {
                return new AdRVPolicy("", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PoliticaAssinaturaAD_T.getId()) == 0) {
                return new AdRTPolicy("", policyAttribute.getURL(), null, new TimestampRequester(""));
            }
            
            // BAFI
            if(policyAttribute.getSigPolicyId().getId().indexOf(SigPolicyIdAttribute.PolitiqueDeSignatureDuSecretariatGeneralDeLaCommissionBancairePourLesRemisesDeTypeFINREPEtBAFI.getId()) == 0) {
                return new SGCB_FINREP_BAFI_Policy();
            }
            
            // Registered policies are consulted last and by exact string equality. An id that
            // starts with any built-in id above never reaches this lookup. The same registered
            // instance is returned on every call, so setters used by one caller change it for
            // every later caller.
            Policy toReturn = userPolicies.get(policyAttribute.getSigPolicyId().getId());
            if(toReturn != null) {
                return toReturn;
            }
        } catch(Exception e) {}
        return new CMSPolicy();
    }
    
    /**
     * These entries are keyed by the exact policy identifier string.
     */
    private static Map<String,Policy> userPolicies = new HashMap<String,Policy>();
    
    /**
     * Permite que o usuário registre uma política para o ICP-Bravo.
     * 
     * @param id Id da Política
     * @param policy Objeto que implementa a Política do usuário
     */
    public static void registerPolicy(String id, Policy policy) {
        // Registering an existing id replaces the earlier policy. The instance is shared by every
        // signature that resolves to this id.
        userPolicies.put(id, policy);    
    }

    /**
     * Este atributos está relacionado com a ICP-Brasil. Ele identifica o documento 
     * a ser assinando bem como um valor  único que será assinado.
     * @param content Conteudo que será feito o resumo do documento
     * @param certificate Certificado digital que a assinatura será realizada
     * @param algorithm Algoritmo de assinatura
     * @return Atributos
     */
    public abstract Pkcs9 generateSignedAttributes(byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws Exception;

    /**
     * A marca do tempo permite evidenciar que os dados assinados existiam numa certa
     * data e hora. A marca do tempo Ã© prova da existÃªncia daquele documento naquele
     * momento. InformaÃ§Ãµes provenientes deste tipo de atributo podem ser utilizadas
     * como insumo pela aplicaÃ§Ã£o para um processo de tomada de decisÃ£o, mas nÃ£o sÃ£o
     * suficientes para invalidar uma assinatura digital de acordo com o que estabelece
     * a MP 2200-2.
     * A assinatura digital possui dupla funÃ§ÃµÃ£o: 
     *     - Prova de autoria
     *     - Prova de existÃªncia do documento em uma determinada hora. 
     * 
     * A primeira funÃ§Ã£o estÃ¡ associada
     * Ã  intenÃ§Ã£o do signatÃ¡rio. Sobre esse fato a ICP-Brasil define que deve ser
     * possÃ­vel demonstrar que o certificado estava vÃ¡lido na data da assinatura. Dessa
     * forma qualquer assinatura digital com ICP-Brasil deve ser cronologicamente
     * verificada.
     * 
     * @param si PKCS9 com atributos assinados
     */
    public abstract void generateUnsignedAttributes(CMSSignerInformation si) throws Exception;

    /**
     * Descrição da política do usuário.
     * @return descrição da política
     */
	public abstract String getDescription();

	
    //////////////////////////////////////////
    //Implementação 
    //////////////////////////////////////////

    protected boolean isCades = true;

    /**
     * Read only when isCades is false.
     */
    protected Document doc;

    /**
     * Read only when isCades is false. It is passed to each XAdES attribute element.
     */
    protected String signedPropID;
    
    /**
     * Determina se a assinatura será Cades.
     * 
     * Se a função setXades() não for usada, a assinatura é Cades (default)
     * 
     */
    public void setCades () {
        // Switching back leaves doc and signedPropID in place, but they are not read while isCades
        // is true.
        this.isCades = true;
    }
    
    /**
     * Determina se a assinatura será Xades
     * 
     * @param doc Especifica um documento XML que será inserida a assinatura
     * @param signedPropID Prefixo utilizado para identificar o setor de assinaturas
     */
    public void setXades(Document doc, String signedPropID) {
        // doc must be non-null before any unsigned attribute is added in this mode.
        this.isCades = false;
        this.doc = doc;
        this.signedPropID = signedPropID;
    }

    /**
     * 
     * Atributo opcional, porÃ©m recomendÃ¡vel, que especifica o tempo em que o documento
     * foi assinado. Esta data nÃ£o Ã© necessariamente a data da assinatura digital, mas
     * somente o momento em que ela foi realizada segundo o relÃ³gio do computador que
     * assina o documento. O valor desse campo nÃ£o Ã© reconhecido pelo ICP-BRASIL, servindo
     * apenas para indicar ao destinatÃ¡rio a hora estimada da assinatura.
     * 
     * Ou seja, a informaÃ§Ã£o sobre data e hora contida neste atributo tem por finalidade
     * prestar funÃ§Ã£o indicativa, nÃ£o podendo ser validada pelos mecanismos definidos
     * pelo ICP-BRASIL.
     * @return SigningTimeAttribute
     */
    protected SigningTimeAttribute getSigningTimeAttribute() {
        // Caso não exista uma data especificada, usa a data atual
        if(_userDate == null) {
            return new SigningTimeAttribute();
        } else {
            return new SigningTimeAttribute(_userDate);
        }
    }

    /**
     * Este atributo é definido pela da RFC 2630 e ITU-T X.411 que padronizam as mensagens
     * de correio eletrÃ´nico (e-mail). Ele identifica o tipo de informaÃ§Ã£o a ser assinada.
     * Para ambientes de assinatura, o tipo Ã© sempre igual a id-data.
     * @return ContentTypeAttribute
     */
    protected ContentTypeAttribute getContentTypeAttribute() {
        return new ContentTypeAttribute();
    }

    /**
     * Obtem os atributos assinados do tipo digest
     * @param content conteudo que será feito o resumo do documento
     * @param certificate Certificado digital que a assinatura será realizada
     * @param algorithm Algoritmo de assinatura
     * @return MessageDigestAttribute
     * @throws NoSuchAlgorithmException algoritmo de assinatura n&atilde;o encontrado
     */
    protected MessageDigestAttribute getMessageDigestAttribute(byte[] content, ICPBravoCertificate certificate, SignatureAlgorithmBase algorithm) throws NoSuchAlgorithmException {
        ICPBravoManager mgr = certificate.getManager();
        byte[] documentHash;
        // With this manager the hash is computed through the manager itself, by the digest's
        // cipher name. Every other manager hashes locally with the algorithm's digest.
        if (mgr instanceof UnsupportedPKCS11Manager) {
            documentHash = ((UnsupportedPKCS11Manager)mgr).digest(content,algorithm.getDigest().getCipherName());
        } else {
            documentHash = algorithm.getDigest().digest(content);
        }
        return new MessageDigestAttribute(documentHash);
    }

    /**
     * Este atributo é utilizado para especificar o certificado digital do signatário.
     * De acordo com a especificaÃ§Ã£o RFC 3126, o atributo Ã© definido no momento da
     * produÃ§Ã£o da assinatura e nÃ£o pode ser modificado apÃ³s a assinatura. Conforme MP
     * 2200-2, o certificado pode ser mantido ou alterado em qualquer outra etapa do
     * ciclo de vida do documento.
     * @param cert certificado digital
     * @return SignedAttribute com o certificado informado. Caso o algoritmo do 
     * certificado seja SHA-1, é retornado um objeto {@link SigningCertificateAttribute}, 
     * caso seja outro algoritmo é retornado o objeto {@link SigningCertificateV2Attribute}
     * @throws CertificateEncodingException erro de encoding do certificado digital
     * @throws NoSuchAlgorithmException algoritmo não existente
     * @throws IOException erro de IO
     * @throws NotSuportedAlgorithmException algoritmo n&atilde;o suportado
     */
    protected SignedAttribute getSigningCertificateAttribute(ICPBravoCertificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException {
        // The choice follows the digest of the certificate's own signature algorithm, not the
        // algorithm used for this signature. SHA-1 gives the v1 attribute; anything else gives v2.
        if (cert.getSignatureAlgorithm().getDigest() instanceof SHA1) {
            return new SigningCertificateAttribute(cert);
        } else {
            return new SigningCertificateV2Attribute(cert);
        }
    }

    /**
     * Este atributo é utilizado para especificar o certificado digital do signatário.
     * De acordo com a especificaÃ§Ã£o RFC 3126, o atributo Ã© definido no momento da
     * produÃ§Ã£o da assinatura e nÃ£o pode ser modificado apÃ³s a assinatura. Conforme MP
     * 2200-2, o certificado pode ser mantido ou alterado em qualquer outra etapa do
     * ciclo de vida do documento.
     * @param cert certificado digital
     * @return {@link SigningCertificateAttribute} com o certificado informado
     * @throws CertificateEncodingException erro de encoding do certificado digital
     * @throws NoSuchAlgorithmException algoritmo não existente
     * @throws IOException erro de IO
     * @throws NotSuportedAlgorithmException algoritmo n&atilde;o suportado
     */
    protected SignedAttribute getSigningCertificateV1Attribute(ICPBravoCertificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException {
        return new SigningCertificateAttribute(cert);
    }

    /**
     * Este atributo é utilizado para especificar o certificado digital do signatário.
     * De acordo com a especificaÃ§Ã£o RFC 3126, o atributo Ã© definido no momento da
     * produÃ§Ã£o da assinatura e nÃ£o pode ser modificado apÃ³s a assinatura. Conforme MP
     * 2200-2, o certificado pode ser mantido ou alterado em qualquer outra etapa do
     * ciclo de vida do documento.
     * @param cert certificado digital
     * @return {@link SigningCertificateV2Attribute} com o certificado informado
     * @throws CertificateEncodingException erro de encoding do certificado digital
     * @throws NoSuchAlgorithmException algoritmo não existente
     * @throws IOException erro de IO
     * @throws NotSuportedAlgorithmException algoritmo n&atilde;o suportado
     */
    protected SignedAttribute getSigningCertificateV2Attribute(ICPBravoCertificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, IOException, NotSuportedAlgorithmException {
        return new SigningCertificateV2Attribute(cert);
    }

    /**
     * Atributo nao assinado utilizado para representar a cadeia de certificados. O
     * CAdES utiliza este atributo para fornecer uma referÃªncia Ã  certification path
     * que contÃ©m o certificado do signatÃ¡rio, porÃ©m exclui o trust point. HÃ¡ trÃªs
     * componentes para este atributo:
     * 
     *  1. Referencia unica para a cadeia que acompanha os dados assinados
     *  2. Valores hash dos certificados no caminho
     *  3. O nÃºmero de serie do certificado de onde o certificado do signatÃ¡rio Ã© derivado
     * @return CompleteCertificateRefsAttribute com a cadeia de certificados
     * @throws Exception erro generico ao obter o certificado digital
     */
    protected CompleteCertificateRefsAttribute getCompleteCertificateRefsAttribute(ICPBravoCertificate cert) throws Exception {
        return new CompleteCertificateRefsAttribute(cert);
    }

    /**
     * Atributo nao assinado utilizado para representar a cadeia de certificados caso
     * seja um certificado de atributo. Caso contrario o atributo é null.
     * @param cert certificado
     * @return AttrCertificateRefsAttribute com a cadeia de certificados
     * @throws CertificateEncodingException erro de encoding do certificado
     * @throws IOException erro generico de IO
     * @throws ManagerNotInitialedException manager do certificado não inicializado
     * @throws NoSuchAlgorithmException algoritmo não existente
     * @throws NotSuportedAlgorithmException algoritmo n&atilde;o suportado
     */
    protected AttrCertificateRefsAttribute getAttrCertificateRefsAttribute(ICPBravoCertificate cert) throws CertificateEncodingException, IOException, ManagerNotInitialedException, NoSuchAlgorithmException, NotSuportedAlgorithmException {
        // Returns null for anything but an attribute certificate, so callers must accept null.
        if (cert.isUserAttributeCertificate()){
            return new AttrCertificateRefsAttribute(cert.getCertificateIssuer());
        }
            return null;
    }

    /**
     * Atributo nao assinado utilizado para representar a cadeia de certificados. O
     * CAdES utiliza este atributo para incluir o certificado do signatÃ¡rio, assim como
     * todos os outros no caminho, exceto o trust point. NÃ£o hÃ¡ um atributo assinado
     * correspondingte.
     * @return CertValuesAttribute atributo com a cadeia de certificados
     * @throws ManagerNotInitialedException manager do certificado não inicializado
     */
    protected CertValuesAttribute getCertValuesAttribute(ICPBravoCertificate cert) throws ManagerNotInitialedException {
        return new CertValuesAttribute(cert);
    }

    /**
     * O CAdES utiliza este atributo nao assinado para incluir referÃªncias aos dados
     * de verificaÃ§Ã£o de certificados para verificar a behavoe  do certificado do
     * signatÃ¡rio. O atributo inclui referencia para a CRL completa ou para as OCSP
     * responses, ou ambos, apresentados na sequÃªncia de verificaÃ§Ã£o para o
     * signatÃ¡rio. O CAdES define referÃªncias para CRL como {@link CRLListRef} e
     * OCSP como {@link OCSPListRef}, permitindo campos adicionais de extensÃ£o.
     * @return CompleteRevocationRefsAttribute com as CRL
     * @throws Exception erro generico
     */
    protected CompleteRevocationRefsAttribute getCompleteRevocationRefsAttribute(ICPBravoCertificate cert) throws Exception {
        // Returns null when CRLs are ignored.
        if(_crlIgnore) {
            return null;
        }

        // Any failure here, for example a chain that cannot be built, gives null instead of an
        // exception.
        try{
                // Não escreve CRL/ARL quando não é possível formar a cadeia
                return new CompleteRevocationRefsAttribute(cert, this._gatewayVerificacaoCRL, this._proxyInfo);
        } catch (Exception se){
            return null;
        }
    }

    /**
     * atributo nao assinado utilizado para representar a lista de CRLs no qual o certificado nao tenha sido verificado.
     * @return AttrRevocationRefsAttribute com as CRL
     * @throws Exception erro generico
     */
    protected AttrRevocationRefsAttribute getAttrRevocationRefsAttribute(ICPBravoCertificate cert) throws Exception {
        // Returns null when CRLs are ignored.
        if(_crlIgnore) {
            return null;
        }

        // Only attribute certificates get this attribute. The refs start from an empty CRL list,
        // and unlike the complete refs above, any failure here propagates.
        if (cert.isUserAttributeCertificate()){
            List<ICPBravoCRL> crls = new ArrayList<ICPBravoCRL>();
            CompleteRevocationRefs cr = new CompleteRevocationRefs();
            cr.addCert(crls, cert, this._gatewayVerificacaoCRL, this._proxyInfo);
            return new AttrRevocationRefsAttribute(cr);
        } else {
            return null;
        }
    }

    /**
     * Significa quando o atributo Ã© adicionado para incluir as respostas OCSP ou CRL
     * na referÃªncia definida no atributo CompleteRevocationRefs. O CAdES nÃ£o define
     * novos atributos para os valores de revogaÃ§Ã£o, porÃ©m utiliza o atributo baseado
     * na versÃ£o anterior do PKCS#9 - id-revocation-values. Este atributo Ã© definido
     * na seÃ§Ã£o 4.4.3.2 da RFC 3126. id-aa-ets-revocationValues OBJECT IDENTIFIER ::= {
     * iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs9(9) smime(16) id-aa(2)
     * 24 }
     * @return RevocationValuesAttribute com os dados de OCSP ou CRL
     * @throws Exception erro generico
     */
    protected RevocationValuesAttribute getRevocationValuesAttribute(ICPBravoCertificate cert) throws Exception {
        // Returns null when CRLs are ignored.
        if(_crlIgnore) {
            return null;
        }
        
        // As with the references, any failure while collecting revocation values gives null.
        try {
            return new RevocationValuesAttribute(cert, this._gatewayVerificacaoCRL, this._proxyInfo);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Um time stamp assinado por uma autoridade de carimbo de tempo sobre a assinatura
     * do signatÃ¡rio e os atributos de complete certificate references e complete
     * revocation references. É usado para provar que nenhuma das informaÃ§Ãµes
     * associadas com a assinatura do signatÃ¡rio foi mudada entre o tempo que a
     * assinatura foi incluÃ­da no SignedData e quando um time stamp foi apropriado. Seu
     * propÃ³sito Ã© evidenciar que a validaÃ§Ã£o da assinatura executada em um tempo
     * passado era correta. Se isto Ã© usado, o time stamp atributo deve ser um atributo
     * nÃ£o assinado. Como pode haver mais de uma resposta OCSP para incluir, o atributo
     * Ã© definido para aceitar mais do que uma resposta OCSP, mas apenas se todas as
     * respostas mandatÃ³rias forem para o mesmo certificado. NÃ£o hÃ¡ atributo assinado
     * correspondente.
     * @param si PKCS#9 assinado
     * @return ESCTimestampAttribute atributo do timestamp
     * @throws CertificadoException  erro de certificado digital
     * @throws FileDoesNotExistsException erro de arquivo
     * @throws InvalidWriteFileException erro de escrita em arquivo
     * @throws InvalidURLException erro de URL
     * @throws HttpErrorException erro de http
     * @throws CRLException erro de CRL
     * @throws CRLErrorException problema de CRL
     * @throws IOErrorException problema de IO
     * @throws SecurityErrorException problema de seguranÃ§a
     * @throws StreamOperationException problema de operaÃ§Ã£o de stream
     * @throws AcessControlException problema de autorizaÃ§Ã£o de acesso a url
     * @throws ManagerNotInitialedException problema com gerenciador do certificados nÃ£o inicializado
     */
    protected ESCTimestampAttribute getESCTimestampAttribute(CMSSignerInformation si, SignatureAlgorithmBase algorithm) throws CRLException, FileDoesNotExistsException, InvalidWriteFileException, InvalidURLException, HttpErrorException, CRLErrorException, CertificadoException, IOErrorException, SecurityErrorException, StreamOperationException, AcessControlException, ManagerNotInitialedException {
        // Ignoring CRLs also suppresses this timestamp, not only the revocation attributes.
        if(_crlIgnore) {
            return null;
        }
            // The proxy is pushed into the shared requester only when one is set. Clearing
            // _proxyInfo later does not remove a proxy the requester already holds.
            if(_tst != null) {
                try {
                    if (this._proxyInfo!=null){
                        _tst.setProxyInfo(this._proxyInfo);
                    }
                    return new ESCTimestampAttribute(algorithm.getDigest(), si, _tst);
                } catch(Exception e) {
                    // Failures are printed and turned into a null return despite the declared
                    // exceptions. Callers must treat null as "no timestamp".
                    e.printStackTrace();
                }
            }
        return null;
    }

    /**
     * Carimbo de tempo de arquivamento (versão 2) obtido da autoridade de carimbo
     * de tempo configurada.
     * @param si PKCS#9 assinado
     * @return ArchiveTimestampAttributeV2 atributo do timestamp
     * @throws CertificadoException  erro de certificado digital
     * @throws FileDoesNotExistsException erro de arquivo
     * @throws InvalidWriteFileException erro de escrita em arquivo
     * @throws InvalidURLException erro de URL
     * @throws HttpErrorException erro de http
     * @throws CRLException erro de CRL
     * @throws CRLErrorException problema de CRL
     * @throws IOErrorException problema de IO
     * @throws SecurityErrorException problema de seguranÃ§a
     * @throws StreamOperationException problema de operaÃ§Ã£o de stream
     * @throws AcessControlException problema de autorizaÃ§Ã£o de acesso a url
     * @throws ManagerNotInitialedException problema com gerenciador do certificados nÃ£o inicializado
     */
    protected ArchiveTimestampAttributeV2 getArchiveTimestampAttributeV2(CMSSignerInformation si, SignatureAlgorithmBase algorithm) throws CRLException, FileDoesNotExistsException, InvalidWriteFileException, InvalidURLException, HttpErrorException, CRLErrorException, CertificadoException, IOErrorException, SecurityErrorException, StreamOperationException, AcessControlException, ManagerNotInitialedException{
            // Unlike the ESC timestamp, this one is still requested when CRLs are ignored.
            if(_tst != null) {
                try {
                    if (this._proxyInfo!=null){
                        _tst.setProxyInfo(this._proxyInfo);
                    }
                    return new ArchiveTimestampAttributeV2(algorithm.getDigest(), si, _tst);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        return null;
    }

    /**
     * Um time stamp assinado pela autoridade de carimbo de tempo sobre a assinatura do
     * signatÃ¡rio. Ela Ã© usada para prover proof-of-existence para a assinatura, isto Ã©,
     * quando a assinatura exites. Porque Ã© apenas um time stamp administrative, Ã© uma
     * simple uncounted-attribute.
     * @return SignatureTimestampTokenAttribute atributo do timestamp, ou null em caso de erro
     */
    public SignatureTimestampTokenAttribute getSignatureTimestampTokenAttribute(SignatureAlgorithmBase algorithm, CMSSignerInformation si) {
        // Without a requester this returns null. A timestamp request failure and any other failure
        // are handled alike: printed, then null.
        if(_tst != null) {
            try {
                if (this._proxyInfo!=null){
                    _tst.setProxyInfo(this._proxyInfo);
                }
                return new SignatureTimestampTokenAttribute(algorithm.getDigest(), si, _tst);
            } catch (TimeStampRequestException tsre) {
                tsre.printStackTrace();
                return null;
            } catch(Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Redistribui o contra-assinador para uma outra pessoa. O conteudo precisa ser
     * mutuamente reconhecido e transmitido para garantir aos redistribuÃ­dos que
     * fornecem uma forma simples de transmissÃ£o. Os atributos requerem que cadeia de
     * certificados seja atualizada como um todo: o outro id-aa-signatureCertificate
     * rechaÃ§a a simples atualizaÃ§Ã£o.
     * @return CounterSignatureAttribute atributo de contra assinantes
     */
    protected CounterSignatureAttribute getCounterSignatureAttribute(CMSSignedData cms) {
        // Caso seja CMS 
        if (cms.isCounterSignature()){
            // Only a countersignature request is handled. The embedded content must itself be
            // signed data, and any other content fails the cast and yields null.
            CMSContentInfo ct = cms.getDataAsContentInfo();
            try {
                CounterSignatureAttribute csa = new CounterSignatureAttribute();
                List<CMSSignerInformation> signers = ((CMSSignedData) ct).getSigners();
                for (CMSSignerInformation signerInformation : signers) {
                    CounterSignatureAttribute cs =
                        (CounterSignatureAttribute)signerInformation.getUnsignedAttributes()
                        .getAttribute(CounterSignatureAttribute.class);
                    
                    // For each inner signer, its existing countersignatures are copied first and
                    // then its own SignerInfo is added. Nested countersignatures are therefore
                    // flattened into one attribute. For example, two inner signers, where the
                    // first already has one countersignature, give three entries.
                    if (cs!=null){
                        for (int i=0;i<cs.size();i++)
                            csa.addSignateure(cs.get(i));
                    }
                    csa.addSignateure(signerInformation.getSignerInfo());
                }
                // This changes the outer cms by adding every inner certificate to its chain. These
                // additions are kept even if a later step fails and null is returned.
                List<X509Certificate> chains = ((CMSSignedData) ct).getChain();
                for (X509Certificate chain : chains)
                    cms.addChain(chain);
                
                return csa;
            } catch (Exception e) {
                // Any failure, including the casts above, produces no countersignature attribute
                // rather than an exception.
                return null;
            }
        }else{
            return null;
        }
    }

    //////////////////////////////////////////////////////
    //Atributos
    //////////////////////////////////////////////////////

    /**
     * Adiciona atributos assinados informados pelo usuÃ¡rio
     * @param _signedAttributes conjunto de atributos assinados do PKCS#9
     */
    protected void appendUserSignedAttribute(Pkcs9 _signedAttributes) {
        // User attributes are appended in the order they were added, after whatever the policy
        // already put into _signedAttributes.
        if(_userSignedAttributes != null) {
            for( SignedAttribute att : _userSignedAttributes ) {
                _signedAttributes.addAttribute(att);
            }
        }
    }

    /**
     * Cria atributos nao assinados informados pelo usuÃ¡rio
     * @throws Exception problema generico que ocorrer
     */
    protected void createUnsignedUserAttribute(CMSSignerInformation si) throws Exception{
            // This stores the signer on the instance, and addAttributeUnsigned always writes to
            // this field. It must run before addCounterSignature, addTimeStamp or any other caller
            // of addAttributeUnsigned, or those writes go to a stale or null signer. Two
            // signatures handled at the same time by one instance would share it.
            this.si = si;
            if(_userUnsignedAttributes != null) {
                for( UnsignedAttribute att : _userUnsignedAttributes ) {
                    addAttributeUnsigned(att);
                }
            }
    }

    /**
     * Obtem o atributo de contra-assinadores
     * @throws Exception problema generico
     */
    protected void addCounterSignature(CMSSignerInformation si) throws Exception{
            // The countersignature is built from the CMS that contains si. A null result adds
            // nothing.
            CounterSignatureAttribute cs = getCounterSignatureAttribute(si.getCMSSignedData());
            if(cs != null) {

                addAttributeUnsigned(cs);
            }
    }

    protected void addTimeStamp(CMSSignerInformation si) throws Exception{
            // The token is requested over the si passed in, but it is stored through the si field
            // set by createUnsignedUserAttribute. The two must be the same signer.
            SignatureTimestampTokenAttribute ts = getSignatureTimestampTokenAttribute(si.getAlgorithm(),si);
            if(ts != null) {
                addAttributeUnsigned(ts);
            }
    }


    /**
     * A null attribute is skipped silently. This lets the getters that return null on failure be
     * passed straight through.
     */
    protected void addAttributeUnsigned(UnsignedAttribute attr) throws Exception {
        if (attr!=null){
            if (isCades){
                si.getUnsignedAttributes().addAttribute(attr);
            }else{
                // In XAdES mode doc must be the document given to setXades. The element is built
                // with the "xa:" prefix and the ETSI XAdES 1.3.2 namespace, and it is keyed by its
                // node name.
                Element elAtt = attr.getXMLElement(si,this.doc, "xa:", "http://uri.etsi.org/01903/v1.3.2#", this.signedPropID);
                si.addUnsignedAttribute(elAtt.getNodeName(), new CMSSignerInformation.AttributeElement (attr, elAtt));
            }
        }
    }

    /**
     * Retorna a lista de atributos que devem ser incluÃ­dos de acordo com a polÃ­tica.
     * Caso sejam CAdES/CMS alguns atributos admitem outros.
     * @param certificate 
     * @return lista de atributos que faltam de acordo com a polÃ­tica
     */
    protected abstract List<Class<? extends SignatureAttribute>> getMust(ICPBravoCertificate certificate);

    /**
     * Retorna a lista de atributos que nÃ£o devem ser incluÃ­dos de acordo com a polÃ­tica
     * @param certificate 
     * @return lista de atributos que nÃ£o devem acompanhar a assinatura de acordo com a polÃ­tica
     */
    protected abstract List<Class<? extends SignatureAttribute>> getMustNot(ICPBravoCertificate certificate);

    /**
     * Obtem o atributo SigPolicyId de acordo com as definiÃ§Ãµes da ICP-Brasil
     * @return Atributo SigPolicyId especÃ­fico para cada classe
     * @throws Exception erro generico
     */
    protected abstract SigPolicyIdAttribute getSigPolicyIdAttribute() throws Exception;

    /**
     * Verifica se a cadeia estÃ¡ com as CRL devidamente em dia, caso seja necessÃ¡ria
     * para adequar-se com a polÃ­tica assinada
     * @param si SigningInformation que serÃ¡ verificada
     * @throws Exception problema generico
     */
    public void verifyCRL(CMSSignerInformation si) throws Exception{
        // The signature date recorded in the signer information is the reference time for every
        // CRL check in the chain.
        CMSSignedData signedData = si.getCMSSignedData();
        ICPBravoCertificate cert = si.getCertificate();
        verifyCRL(signedData, cert, si.getSignatureDateTime());
    }

    /**
     * Verifica se a cadeia estÃ¡ com as CRL devidamente em dia, caso seja necessÃ¡ria
     * para adequar-se com a polÃ­tica assinada
     * @param signedData CMS com os dados assinados
     * @param cert certificado digital que serÃ¡ verificado
     * @param date data para verificaÃ§Ã£o da crl
     * @throws Exception problema genĂ©rico
     */
    public void verifyCRL(CMSSignedData signedData, ICPBravoCertificate cert, Date date) throws Exception{
        // The CRL is looked up first among those carried in the signed data, for the issuer and
        // the given date.
        ICPBravoCRL crl = signedData.getCrl(cert.getCertificateIssuer(), date);
        if (crl==null){
            // When the policy embeds CRLs, an absent one is an error. Otherwise the issuer's
            // current valid CRL is fetched, and it is checked without the signature date.
            if (isAppendCRL())
                throw new Exception("A pol\u00ef\u00bf\u00bdtica de assinatura deve conter a cadeia para verifica\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo de CRL e n\u00ef\u00bf\u00bdo as tem.");
            ICPBravoCA ca = cert.getIssuerObject();
            crl = ca.getValidCRL();
            crl.verify(cert);
        }else
            crl.verify(cert,date);

        // The check recurses up the issuer chain and stops only at a self-signed certificate. Each
        // level uses the same signed data and date.
        if (!cert.isAutoSign())
            verifyCRL(signedData,cert.getCertificateIssuer(), date);

    }
}
