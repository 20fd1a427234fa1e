/*
 * Adds XML Schema validation to the signed-data verification inherited from CMSSignedData. The
 * signed bytes are parsed into a document, and each ds:Signature element is serialised and
 * validated on its own against a schema file that getFileSchema obtains from a URL through
 * CachedFile. verifyICPBrasilSignature runs the XAdES schema check and then the inherited
 * verification, and reports both outcomes in one exception.
 */
package br.com.garvirio.ICPBravo.cms;

import br.com.garvirio.ICPBravo.cms.content.Content;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.util.CachedFile;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLDSig extends CMSSignedData {

    public static final String XADES_SCHEMA = "http://uri.etsi.org/01903/v1.3.2/XAdES.xsd";
    public static final String XMLDSigCore_SCHEMA = "http://www.w3.org/TR/2002/REC-xmldsig-core-20020212/xmldsig-core-schema.xsd";

    public XMLDSig() throws Exception {
    }

    public XMLDSig(Content source) throws Exception {
        super(source);
    }

    public void verifyXaDESSchema() throws Exception {
        verifySchema(getFileSchema(XADES_SCHEMA));
    }

    /**
     * Only elements whose qualified name is literally "ds:Signature" are found, so another prefix
     * is not matched. Each one is serialised with the document's declared encoding (UTF-8 when none
     * is declared) and validated
     * on its own. The first failure throws, and later signatures are not checked. With none found,
     * this returns normally.
     */
    public void verifySchema(String schemaFile) throws Exception {
        Document doc = ICPBravoUtil.stringToDocument(getDataBytes());
        String charSet = doc.getXmlEncoding();
        if (charSet == null) {
            charSet = "UTF-8";
        }
        NodeList signatures = doc.getElementsByTagName("ds:Signature");
        for (int i = 0; i < signatures.getLength(); i++) {
            Node signature = signatures.item(i);
            // Serialising and getBytes use the same charset, so the bytes handed to the parser are
            // in the encoding passed to nodeToString.
            String xml = ICPBravoUtil.nodeToString(signature, charSet);
            verifySchema(schemaFile, xml.getBytes(charSet));
        }
    }

    public static String getFileSchema(String url) throws Exception {
        CachedFile schema = new CachedFile("SCHEMAS", url);
        // getBytes is called with the configured proxy and its returned bytes are discarded; the
        // schema is then referenced by the local file name that CachedFile reports.
        schema.getBytes(ICPBravoUtil.getProxy());
        return schema.getFileName();
    }

    public static void verifySchema(String schemaFile, byte[] content) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // Validation is switched on here, and the JAXP schemaLanguage and schemaSource attributes
        // set below make the parser check against the given XSD file rather than a DTD.
        factory.setValidating(true);
        factory.setIgnoringElementContentWhitespace(true);
        factory.setFeature("http://xml.org/sax/features/validation", true);
        // The validated content is a serialized signature node; document type declarations are refused
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", "http://www.w3.org/2001/XMLSchema");
        factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", new File(schemaFile));
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Problems are collected instead of thrown, so parsing goes on past an error and every
        // reported message is gathered. toString joins them with warnings first, then fatal
        // errors, then errors.
        ErrorHandler handle = new ErrorHandler() {

            List<SAXParseException> warning = new ArrayList<SAXParseException>();

            List<SAXParseException> fatalError = new ArrayList<SAXParseException>();

            List<SAXParseException> error = new ArrayList<SAXParseException>();

            @Override
            public void warning(SAXParseException exception) throws SAXException {
                warning.add(exception);
            }

            @Override
            public void fatalError(SAXParseException exception) throws SAXException {
                fatalError.add(exception);
            }

            @Override
            public void error(SAXParseException exception) throws SAXException {
                error.add(exception);
            }

            @Override
            public String toString() {
                String toRet = "";
                for (SAXParseException e : warning) {
                    toRet += "Warning: " + e.getMessage() + "\r\n";
                }
                for (SAXParseException e : fatalError) {
                    toRet += "Fatal Error: " + e.getMessage() + "\r\n";
                }
                for (SAXParseException e : error) {
                    toRet += "Error: " + e.getMessage() + "\r\n";
                }
                return toRet;
            }
        };
        builder.setErrorHandler(handle);
        InputStream stream = new ByteArrayInputStream(content);

        builder.parse(stream);
        String errors = handle.toString();
        stream.close();
        // Any collected message fails validation, even when it is only a warning.
        if (errors.length() > 0) {
            throw new Exception(errors);
        }
    }

    @Override
    public void verifyICPBrasilSignature(ICPBravoManager trustedChain) throws Exception {
        // Both checks always run and their messages are appended in turn, so a schema failure does
        // not hide a signature failure. An exception is thrown only when at least one check
        // failed.
        String errorMessage = "";
        try {
            verifyXaDESSchema();
        } catch (Exception e) {
            // Schema problems are prefixed with the schema URL so they can be told apart from the
            // inherited verification's messages.
            errorMessage += "Erros ao verificar o schema " + XADES_SCHEMA + "\r\n" + e.getMessage();
        }
        try {
            super.verifyICPBrasilSignature(trustedChain);
        } catch (Exception e) {
            errorMessage += e.getMessage();
        }
        if (errorMessage.length() > 0) {
            throw new Exception(errorMessage);
        }
    }
}
