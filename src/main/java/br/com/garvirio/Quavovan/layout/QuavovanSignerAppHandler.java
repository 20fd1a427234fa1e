/*
 * Runs the desktop signing workflow over the files listed in the project table. Each file is
 * signed either as a detached CAdES signature or, in PAdES mode and for PDFs only, as a stamped
 * copy signed in place, and answered requests may then be uploaded through the web service. In
 * assinar, the configured certificate is found and validated, the key is checked once through
 * validarAssinaturaCertidaoDigital, files are stamped and signed, enviarAssinaturaDigital uploads
 * them, and refreshProjectFiles and adiciona rebuild the table. getSignType classifies base names,
 * and that result decides which files count as requests and which upload call is used.
 * certidoesToSend and certidoesUUID are filled during signing, read by the upload and cleared at
 * the end of every run, while certidoesToRemove lists the outputs deleted when excluirAposAssinar
 * is set.
 */
package br.com.garvirio.Quavovan.layout;

import br.com.garvirio.Quavovan.CertSelectFrame;
import br.com.garvirio.Quavovan.exception.AssinaturaNaoValidadaException;
import br.com.garvirio.Quavovan.exception.SemKeyException;
import br.com.garvirio.Quavovan.layout.config.ConfigFrame;
import br.com.garvirio.Quavovan.sign.QuavovanSigner;
import br.com.garvirio.Quavovan.utils.QuavovanPDFStamper;
import br.com.garvirio.Quavovan.utils.QRCode;
import br.com.garvirio.Quavovan.utils.SignType;
import br.com.garvirio.Quavovan.webservices.WebServiceHandler;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.GeneralName;
import br.com.garvirio.ICPBravo.certs.ICPBravoAttributeCertificate;
import br.com.garvirio.ICPBravo.certs.ICPBravoCertificate;
import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.CMSSignerInformation;
import br.com.garvirio.ICPBravo.exceptions.SecurityErrorException;
import br.com.garvirio.ICPBravo.exceptions.TimeStampRequestException;
import br.com.garvirio.ICPBravo.manager.ICPBravoManager;
import br.com.garvirio.ICPBravo.manager.WindowsMYManager;
import br.com.garvirio.ICPBravo.ntp.NtpClient;
import br.com.garvirio.ICPBravo.util.Arrays;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import com.google.zxing.WriterException;
import com.itextpdf.text.DocumentException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.MutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class QuavovanSignerAppHandler
{
    /**
     * Application whose config, project table, file chooser, frames and buttons this handler reads
     * and toggles.
     */
    public QuavovanSignerApp app;
    
    /**
     * File names without folders that adiciona accepted as requests to answer; hasCertidoesToSign
     * compares against file.getName(), so files with the same name in different folders share one
     * entry.
     */
    public List<String> certidoesToSign = new ArrayList<>();
    /**
     * Protocolo to file to upload. In CAdES mode writeSignedFile stores the written signature; in
     * PAdES mode assinar stores the stamped, signed PDF. A second file with the same protocolo
     * replaces the first entry.
     */
    protected HashMap<String, File> certidoesToSend = new HashMap<>();
    /**
     * Protocolo to the UUID stamped in the QR code, or "" when no QR code was stamped;
     * enviarAssinaturaDigital sends it with each upload.
     */
    protected HashMap<String, String> certidoesUUID = new HashMap<>();
    /**
     * Outputs of the current run that removerArquivosAssinados deletes; assinar clears it before
     * its file loop.
     */
    protected List<File> certidoesToRemove = new ArrayList<>();
    /**
     * Set and counted by enviarAssinaturaDigital when an upload throws; read by the summary dialog
     * in assinar and reset after it.
     */
    protected boolean hasCertidoesNotSent = false;
    protected int certidoesErros = 0;
    
    public WebServiceHandler webService;
    
    protected final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Formats the first signer's signing time that validarAssinaturaCertidaoDigital passes to
     * obterTokens.
     */
    protected final SimpleDateFormat dateFormatHash = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    /**
     * Once obterAtributo returns a non-null value, it stays here and is reused by later runs of
     * assinar without a new request; the per-run flag only limits attempts while it is still null.
     */
    private ICPBravoAttributeCertificate ac = null;
    
    private static final Logger logger = LogManager.getLogger(QuavovanSignerAppHandler.class);

    /**
     * The constructor does not rethrow: if WebServiceHandler cannot be built, the user sees a
     * dialog and the handler exists with webService left null.
     */
    public QuavovanSignerAppHandler(QuavovanSignerApp app)
    {
        this.app = app;
        
        try
        {
            // WebServiceHandler receives this handler as a back-reference.
            this.webService = new WebServiceHandler(this);
        }
        catch (Exception e)
        {
            showMessage("Não foi possível acessar os serviços da ONR\nAs certidões não serão validadas\nPara mais informações, contate o Administrador\n"+e.getLocalizedMessage(), "Erro - Assinador Digital - ONR", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Runs one signing pass over app.projectFiles in a fixed order: optional NTP sync, certificate
     * lookup and validation, per-file stamping and signing, optional batch upload, summary dialog,
     * reset of per-run state, table refresh and optional deletion. It returns early without
     * refreshing the table if no certificate is found or validation throws.
     */
    public void assinar()
    {
        long startT = System.currentTimeMillis();
        
        // Stores the NTP offset in config before any signature is made; a false result from
        // sincronizar is ignored and signing goes on.
        if (app.config.executaSincronismoAoAssinar)
            sincronizar();
        
        // With an empty project nothing runs, not even the table refresh or the state reset below.
        if (app.projectFiles.size() > 0)
        {
            ICPBravoCertificate cert = getCertificate();
            if (cert == null)
            {
                logger.info("Certificado não encontrado");
                
                showMessage("Não foi encontrado o certificado para realizar a assinatura. Verifique se o mesmo está conectado.", "Erro", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            try
            {
                logger.info("Validando Certificado ["+cert+"]");
                long start = System.currentTimeMillis();
                
                // These checks report failure by throwing; the catch below turns any exception
                // into a dialog and aborts the whole run before any file is signed.
                cert.verifyICPBrasilRules(true);
                cert.verifyAllSignatures();
                cert.getCrl().verify(cert);
                cert.isToSign();
                
                long end = System.currentTimeMillis();
                logger.info("Certificado validado com sucesso em "+(end-start)+" ms");
            }
            catch (Exception e)
            {
                logger.error("Certificado invalido", e);
                
                showMessage(e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            // Read once, so every file in the run uses the same mode.
            boolean isPades = app.config.isPades;
            // The key check runs at most once per run, on the first request file. It is skipped
            // once isOficialValidated is true, whether the check succeeded, returned false or
            // found no key. After AssinaturaNaoValidadaException or RemoteException neither flag
            // is set, so the next request file tries again.
            boolean isOficial = false;
            boolean isOficialValidated = false;
            // Limits obterAtributo to one attempt per run, even when that attempt returned null.
            boolean isAttributeCertificateValidated = false;
            // Counts only files that reached the end of the try block. Failed files and non-PDF
            // files skipped in PAdES mode are not counted, and the summary reports the difference
            // as errors.
            int assinaturasOk = 0;
            // File shown in the table to status text ("OK" or an error message); adiciona reads it
            // when the table is rebuilt.
            HashMap<File, String> sentFiles = new HashMap<>();
            // Protocolo to file for files whose signing threw a general exception; it decides
            // whether the batch upload is cancelled.
            HashMap<String, File> errorFiles = new HashMap<>();
            certidoesToRemove.clear();
            for (File file : app.projectFiles)
            {
                try
                {
                    // For example "README" has no extension, so it goes to the general catch and
                    // is recorded in errorFiles.
                    if (!hasExtension(file.getName()))
                        throw new Exception("Arquivo sem extensão");
                    
                    boolean hasCertidoesToSign = hasCertidoesToSign(file.getName());
                    String protocolo = getProtocolo(file);
                    // Output path for the CAdES signature; it is computed before any stamping so
                    // it refers to the source file.
                    String signName = QuavovanSigner.getSignFileName(file, isPades, hasCertidoesToSign);
                    
                    if (!isOficial && !isOficialValidated)
                    {
                        if (hasCertidoesToSign)
                        {
                            try
                            {
                                // Signs a bundled validation text and sends it to obterTokens;
                                // true means the server accepted it, false means some other error
                                // was logged.
                                isOficial = validarAssinaturaCertidaoDigital(file, cert, protocolo);
                                isOficialValidated = true;
                            }
                            catch (SemKeyException e)
                            {
                                // Without a key the user is told once and signing continues with
                                // isOficial false, so no attribute fetch and no upload happen in
                                // this run.
                                showMessage(e.getMessage(), "Aviso", JOptionPane.INFORMATION_MESSAGE);
                                isOficialValidated = true;
                            }
                            catch (AssinaturaNaoValidadaException e)
                            {
                                // The refusal message is stored under the file whose status the
                                // refreshed table reads: the PAdES signed copy, else the source file.
                                sentFiles.put(isPades ? getPadesSignedFilename(file, true) : file, e.getMessage());
                            }
                            catch (RemoteException e)
                            {
                                showMessage("Erro de conexão ao verificar seu Certificado Digital\nContate o administrador do sistema", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                            }
                        }
                    }
                    
                    byte[] signature = null;
                    // CAdES is used for every file type when PAdES mode is off.
                    if (!isPades)
                    {
                        // For a request file, stampPDF writes a watermarked "-dagua" copy and that
                        // copy is signed instead of the original; for other files it returns null
                        // and the original is signed.
                        File stampFile = stampPDF(file, hasCertidoesToSign, isPades);
                        // The attribute is fetched only when the key check succeeded, config asks
                        // to include it and the file is a request.
                        if (isOficial && app.config.isIncluirAtributo() && hasCertidoesToSign)
                        {
                            if (ac == null && !isAttributeCertificateValidated)
                            {
                                // The CPF is sent as digits only, e.g. "111.222.333-44" becomes
                                // "11122233344".
                                ac = webService.obterAtributo(cert.getCPF().replaceAll("\\.", "").replaceAll("-", ""));
                                isAttributeCertificateValidated = true;
                            }
                        }
                        
                        // ac may still be null here; it is passed as is.
                        signature = QuavovanSigner.signCAdES(cert, stampFile != null ? stampFile : file, app.config, ac, webService, protocolo);
                        // For a request file, writeSignedFile also queues the written signature in
                        // certidoesToSend under protocolo.
                        writeSignedFile(signName, signature, hasCertidoesToSign, protocolo);
                        // Queued files are deleted only when excluirAposAssinar is set, after the
                        // table refresh.
                        certidoesToRemove.add(new File(signName));
                        if (stampFile != null)
                        {
                            certidoesToRemove.add(stampFile);
                        }
                    }
                    else if (isPades && QuavovanSigner.isPDF(file))
                    {
                        // In PAdES mode stampPDF returns a "-assinado" copy: watermarked for
                        // request files and a plain byte copy otherwise. The copy is stamped and
                        // signed in place, leaving the source PDF unchanged.
                        File stampFile = stampPDF(file, hasCertidoesToSign, isPades);
                        // The classification of the extension-free name decides the title,
                        // subject, keywords and whether a QR code is stamped.
                        Pair<SignType, String> signType = getSignType(protocolo);
                        if (isOficial && app.config.isIncluirAtributo() && hasCertidoesToSign)
                        {
                            if (ac == null && !isAttributeCertificateValidated)
                            {
                                ac = webService.obterAtributo(cert.getCPF().replaceAll("\\.", "").replaceAll("-", ""));
                                isAttributeCertificateValidated = true;
                            }
                        }
                        
                        // The title goes into the PDF metadata through convertPDF_A; unrecognized
                        // names get the same title as SEM_PROTOCOLO.
                        String title = null;
                        if (signType != null)
                        {
                            switch (signType.getKey())
                            {
                                case CERTIDAO:
                                    title = "Certidão Digital";
                                    break;

                                case OFICIO:
                                    title = "Ofício";
                                    break;

                                case PENHORA:
                                    title = "Penhora";
                                    break;

                                case SEM_PROTOCOLO:
                                    title = "Sem Protocolo";
                                    break;
                            }
                        }
                        else
                        {
                            title = "Sem Protocolo";
                        }
                        
                        // author is taken from the first holder entity name of ac by walking the
                        // DER structure at fixed positions: tagged object, sequence, set at index
                        // 1, sequence at index 0, then identifier and value. Any cast or index
                        // failure is caught below and leaves author null.
                        String author = null;
                        if (ac != null)
                        {
                            try
                            {
                                GeneralName[] names = ac.getHolder().getEntityName().getNames();
                                if (names != null && names.length > 0)
                                {
                                    DERObject der = names[0].getDERObject();
                                    if (der instanceof DERTaggedObject)
                                    {
                                        DERTaggedObject derObj = (DERTaggedObject) der;
                                        DERObject obj = derObj.getObject();
                                        DERSequence seq = (DERSequence) obj;
                                        DERSet set = (DERSet) seq.getObjectAt(1);
                                        DERSequence seq2 = (DERSequence) set.getObjectAt(0);
                                        DERObjectIdentifier objId = (DERObjectIdentifier) seq2.getObjectAt(0);
                                        
                                        // The value is used only when the identifier string equals
                                        // this id; otherwise author stays null.
                                        if (objId.getId().equals("2.5.4.10"))
                                        {
                                            if (seq2.getObjectAt(1) != null)
                                                author = seq2.getObjectAt(1).toString();
                                        }
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                logger.error("Erro ao recuperar nome do cartório a partir do Certificado de Atributo", e);
                            }
                        }
                        
                        String protocol = null;
                        String matricula = null;
                        
                        // A protocolo with exactly one hyphen is split, e.g. "S12345678901D-4567"
                        // gives protocol "S12345678901D" and matricula "4567". With no hyphen or
                        // several hyphens the whole text becomes protocol and matricula stays
                        // null.
                        String[] splitted = protocolo.split("-");
                        if (splitted != null && splitted.length == 2)
                        {
                            protocol = splitted[0].trim();
                            matricula = splitted[1].trim();
                        }
                        else
                        {
                            protocol = protocolo;
                        }
                        
                        // Subject and the keyword prefix are filled only for recognized names. A
                        // recognized name with matricula 4567 gets keywords "Matrícula No. 4567 -
                        // " plus the signer's clear name; an unrecognized name gets only the clear
                        // name.
                        StringBuilder subject = new StringBuilder("");
                        if (signType != null)
                        {
                            subject.append("Pedido número: ").append(protocol);
                        }
                        
                        StringBuilder keywords = new StringBuilder("");
                        if (signType != null)
                        {
                            keywords.append("Matrícula No. ");
                        }
                        
                        if (matricula != null)
                            keywords.append(matricula);
                        
                        if (signType != null)
                        {
                            keywords.append(" - ");
                        }
                        
                        keywords.append(cert.getClearName());
                        
                        // For SEM_PROTOCOLO names the QR stamp gets an empty protocol text; the
                        // other recognized types get the full protocolo.
                        String p = signType != null && signType.getKey() == SignType.SEM_PROTOCOLO ? "" : protocolo;
                        UUID id = null;
                        // Recognized names get a QR code and a new UUID; other PDFs are only
                        // converted with metadata and id stays null.
                        if (signType != null)
                        {
                            id = stampQRCode(cert, file, stampFile, p, title, author, subject.toString(), keywords.toString());
                        }
                        else
                        {
                            QuavovanPDFStamper.convertPDF_A(stampFile != null ? stampFile : file, false, title, author, subject.toString(), keywords.toString());
                        }

                        // Signs the stamped copy when there is one, so the source PDF itself is
                        // not signed.
                        QuavovanSigner.signPAdES(cert, stampFile != null ? stampFile : file, app.config, webService, protocolo, ac);
                        // Only request files are queued for upload and deletion, together with
                        // their UUID, or "" when none was stamped.
                        if (hasCertidoesToSign)
                        {
                            certidoesToSend.put(protocolo, stampFile != null ? stampFile : file);
                            certidoesToRemove.add(stampFile != null ? stampFile : file);
                            certidoesUUID.put(protocolo, id != null ? id.toString() : "");
                        }
                    }
                    else
                    {
                        // Skips the success counter for non-PDF files in PAdES mode.
                        continue;
                    }
                    
                    assinaturasOk++;
                }
                catch (TimeStampRequestException e)
                {
                    String msg = e.getMessage();
                    e.printStackTrace();
                    logger.error("TSP Error", e);
                    showMessage("Erro ao realizar a assinatura de "+file.getAbsolutePath()+" \r\n"+msg, "Aviso", JOptionPane.INFORMATION_MESSAGE);
                }
                catch (Exception e)
                {
                    String msg = e.getMessage();
                    e.printStackTrace();
                    // Keyed by protocolo, so two failing files with the same base name leave one
                    // entry.
                    errorFiles.put(getProtocolo(file), file);
                    logger.error("Erro ao realizar a assinatura", e);
                    showMessage("Erro ao realizar a assinatura de "+file.getAbsolutePath()+" \r\n"+msg, "Aviso", JOptionPane.INFORMATION_MESSAGE);
                }
            }
            
            // Upload needs all of these: the key check passed in this run, something was queued,
            // enviarCertidao is on and the key is not blank.
            if (isOficial && !certidoesToSend.isEmpty() && app.config.isEnviarCertidao() && !StringUtils.isBlank(app.config.key))
            {
                boolean send = true;
                // When some file failed, the batch is cancelled only if two queued protocolos
                // share the part before a single hyphen. For example "S12345678901D-1" and
                // "S12345678901D-2" both give "S12345678901D". Without such a clash the upload
                // goes ahead despite the errors.
                if (!errorFiles.isEmpty())
                {
                    List<String> protocolos = new ArrayList<>();
                    for (Iterator<String> it = certidoesToSend.keySet().iterator(); it.hasNext();)
                    {
                        String value = it.next();
                        String fileNameToMatch;
                        String[] splitted = value.split("-");
                        if (splitted != null && splitted.length == 2)
                        {
                            fileNameToMatch = splitted[0].trim();
                        }
                        else
                        {
                            fileNameToMatch = value;
                        }
                        if (protocolos.contains(fileNameToMatch))
                        {
                            send = false;
                            continue;
                        }
                        protocolos.add(fileNameToMatch);
                    }
                }
                
                if (send)
                {
                    // enviarAssinaturaDigital adds upload results to the same map and returns it,
                    // so refusal messages stored earlier in the loop stay.
                    sentFiles = enviarAssinaturaDigital(sentFiles, cert.getCPF());
                }
                else
                {
                    // Lists the protocolos that failed (the errorFiles keys), one per line.
                    StringBuilder sb = new StringBuilder("O envio em lote foi cancelado. ");
                    if (errorFiles.size() == 1)
                    {
                        sb.append("Ocorreu um erro no arquivo: \n");
                        sb.append(errorFiles.keySet().iterator().next());
                    }
                    else
                    {
                        sb.append("Ocorram erros nos arquivos: \n");
                        for (Iterator<String> it = errorFiles.keySet().iterator(); it.hasNext();)
                        {
                            sb.append(it.next() + "\n");
                        }
                    }
                    showMessage(sb.toString(), "Aviso", JOptionPane.INFORMATION_MESSAGE);
                }
            }

            // The total time covers sync, validation, signing and upload.
            long endT = System.currentTimeMillis();
            logger.info("Assinou ["+assinaturasOk+"] arquivos em ["+(endT-startT)+"] ms.");
            
            // The summary appears only when at least one signature succeeded; if all failed, the
            // user saw only the per-file dialogs.
            if (assinaturasOk > 0)
            {
                StringBuilder sbFinal = new StringBuilder();
                
                if (assinaturasOk == 1)
                    sbFinal.append(assinaturasOk + " assinatura realizada com sucesso");
                else
                    sbFinal.append(assinaturasOk + " assinaturas realizadas com sucesso");
                
                boolean vejaInformacoes = false;
                StringBuilder sbErrorMsgs = new StringBuilder();
                
                logger.info("\ncertidoesToSign [" + certidoesToSign.size()+"]"
                        +"\ncertidoesToSend ["+certidoesToSend.size()+"]"
                        +"\ncertidoesErros ["+certidoesErros+"]"
                        +"\nsentFiles ["+(sentFiles!=null?sentFiles.size():"")+"]"
                        +"\napp.projectFiles [" + app.projectFiles.size()+"]"
                        +"\nassinaturasOk [" + assinaturasOk+"]");
                
                // Errors are derived as project size minus successes, e.g. 5 files with 3 signed
                // gives "Porém, 2 assinaturas com erro".
                if (app.projectFiles.size() != assinaturasOk)
                {
                    int errors = app.projectFiles.size() - assinaturasOk;
                    
                    sbFinal.append("\nPorém, ");
                    
                    if (errors > 1)
                    {
                        sbFinal.append(errors).append(" assinaturas com erro");
                    }
                    else
                    {
                        sbFinal.append("1 assinatura com erro\n");
                    }
                    vejaInformacoes = true;
                }
                
                // Set by enviarAssinaturaDigital when at least one upload threw in this run.
                if (hasCertidoesNotSent)
                {
                    if (!vejaInformacoes)
                        sbFinal.append("\nPorém, ");

                    if (certidoesErros > 1)
                    {
                        sbFinal.append(certidoesErros).append(" assinaturas não foram respondidas\n");
                    }
                    else
                    {
                        sbFinal.append("1 assinatura não foi respondida\n");
                    }
                    if (!isOficial && isOficialValidated && !certidoesToSend.isEmpty())
                        vejaInformacoes = false;
                    else
                        vejaInformacoes = true;
                }
                
                if (vejaInformacoes)
                {
                    sbFinal.append("Veja informações na tabela de status");
                    sbFinal.append(sbErrorMsgs.toString());
                }

                showMessage(sbFinal.toString(), "Aviso", JOptionPane.INFORMATION_MESSAGE);
            }
            
            // certidoesToSign is not reset here and carries over to the next run.
            certidoesErros = 0;
            hasCertidoesNotSent = false;
            // The upload maps are cleared before the refresh; the statuses survive because
            // refreshProjectFiles reads the local sentFiles.
            certidoesUUID.clear();
            certidoesToSend.clear();
            // The chooser is rescanned so the new signature files and stamped copies show up.
            refreshFileChooser();
            refreshProjectFiles(sentFiles);
            
            // Deletion runs after the table rebuild, so statuses are computed while the outputs
            // still exist.
            if (app.config.excluirAposAssinar)
                removerArquivosAssinados();
        }
    }
    
    /**
     * The match is on the exact file name with its extension, e.g. "S12345678901D.pdf".
     */
    private boolean hasCertidoesToSign(String fileName)
    {
        return !certidoesToSign.isEmpty() && certidoesToSign.contains(fileName);
    }
    
    /**
     * Removes only the last extension: "S12345678901D.pdf.p7s" gives "S12345678901D.pdf".
     */
    public String getProtocolo(File file)
    {
        return FilenameUtils.removeExtension(file.getName());
    }
    
    /**
     * Removes two extensions: "S12345678901D.pdf.p7s" gives "S12345678901D".
     */
    public String getProtocoloP7S(File file)
    {
        String fileName = FilenameUtils.removeExtension(file.getName()); 
        return FilenameUtils.removeExtension(fileName);
    }
    
    /**
     * Each call copies the classpath resource into a new temp file, which is deleted when the JVM
     * exits.
     */
    public File getValidationFile() throws IOException
    {
        File validationFile = File.createTempFile("arquivo-validacao-assinatura-oficiais", ".txt");
        validationFile.deleteOnExit();
        try (InputStream in = getClass().getResourceAsStream("/arquivo-validacao-assinatura-oficiais.txt");
             FileOutputStream out = new FileOutputStream(validationFile))
        {
            IOUtils.copy(in, out);
        }
        
        return validationFile;
    }
    
    /**
     * Needs a non-empty key, otherwise it throws SemKeyException. It signs the validation file
     * without attribute or web service, writes that signature beside the temp file, takes the
     * first signer's signing time and sends everything with the digits-only CPF and the key to
     * obterTokens. RemoteException and AssinaturaNaoValidadaException reach assinar; any other
     * exception is logged and gives false.
     */
    protected boolean validarAssinaturaCertidaoDigital(File file, ICPBravoCertificate cert, String protocolo) throws RemoteException, SemKeyException, AssinaturaNaoValidadaException
    {
        if (app.config.key != null && !app.config.key.equals(""))
        {
            try
            {
                File validationFile = getValidationFile();
                
                byte[] validationSignature = QuavovanSigner.signCAdES(cert, validationFile, app.config, null, null, protocolo);
                CMSSignedData signed = new CMSSignedData(validationSignature);
                
                // The signature is written to the temp file's path plus ".p7s"; addToSend is
                // false, so it is never queued for upload.
                writeSignedFile(validationFile+".p7s", validationSignature, false, null);
                // Uses the signer at index 0 of the signature just made.
                String timeStamp = dateFormatHash.format(((CMSSignerInformation) signed.getAllSigners().get(0)).getSigningDateTime());
                
                webService.obterTokens(validationSignature, cert.getCPF().replaceAll("\\.", "").replaceAll("-", ""), timeStamp, app.config.key);
                
                return true;
            }
            catch (RemoteException e)
            {
                throw e;
            }
            catch (AssinaturaNaoValidadaException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                logger.error("Erro na validação de assinatura", e);
                
                return false;
            }
        }
        else
        {
            throw new SemKeyException("Para responder certidões digitais, é necessário preencher a chave-criptográfica no menu Configurações");
        }
    }
    
    /**
     * Uploads every entry of certidoesToSend and records a status per table file in sentFile. In
     * PAdES mode the key is the stored stamped file's own path. In CAdES mode it is the stored
     * path cut at its last ".p7s", e.g. "/d/X.pdf.p7s" gives "/d/X.pdf". The flags are reset
     * first, so they describe only this upload.
     */
    protected HashMap<File, String> enviarAssinaturaDigital(HashMap<File, String> sentFile, String CPF)
    {
        hasCertidoesNotSent = false;
        certidoesErros = 0;
        if (!certidoesToSend.isEmpty())
        {
            Iterator<Map.Entry<String, File>> iterator = certidoesToSend.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry<String, File> entry = iterator.next();
                String protocolo = entry.getKey();
                File signed;
                if (app.config.isPades)
                {
                    signed = getPadesSignedFilename(entry.getValue(), false);
                }
                else
                {
                    String signedPath = entry.getValue().getAbsolutePath().substring(0, entry.getValue().getAbsolutePath().lastIndexOf(".p7s"));
                    signed = new File(signedPath);
                }
                
                try
                {
                    // The whole signed file is read into memory for the upload.
                    byte[] bytes = Files.readAllBytes(Paths.get(entry.getValue().getAbsolutePath()));
                    String uuid = certidoesUUID.get(protocolo);
                    Pair<SignType, String> signType = getSignType(protocolo);
                    
                    // SEM_PROTOCOLO names use envioMatriculaAssinada, the other types use
                    // envioProtocoloAssinado. If the name no longer classifies, getSignType
                    // returns null and the resulting exception is counted below as an unsent
                    // answer.
                    if (signType.getKey() == SignType.SEM_PROTOCOLO)
                    {
                        webService.envioMatriculaAssinada(bytes, protocolo, app.config.key, uuid, CPF);
                    }
                    else
                    {
                        webService.envioProtocoloAssinado(bytes, protocolo, app.config.key, uuid, CPF);
                    }
                    
                    // "OK" is the exact marker adiciona compares against.
                    sentFile.put(signed, "OK");
                }
                catch (Exception e)
                {
                    // The exception message becomes the status text shown after "não respondido:".
                    sentFile.put(signed, e.getMessage());
                    hasCertidoesNotSent = true;
                    certidoesErros++;
                }
            }
        }
        return sentFile;
    }
    
    /**
     * Creates a random UUID, renders a QR image of the validation address with the UUID appended
     * at 50 by 50, converts the target to PDF/A with the given metadata and then adds the QR
     * image, UUID, signer name and protocol text. The target is the stamped copy when present,
     * else the file itself; it is read and written at the same path. The UUID is returned so
     * assinar can send it with the upload.
     */
    public UUID stampQRCode(ICPBravoCertificate cert, File file, File stampFile, String protocolo, String title, String author, String subject, String keywords) throws WriterException, IOException, DocumentException, MalformedURLException, SecurityErrorException
    {
        logger.info("Iniciando QRCode... ["+file.getName()+"]");
        long start = System.currentTimeMillis();
        UUID id = UUID.randomUUID();
        
        logger.info("UUID ["+id+"]");
        
        String validation = "https://registradores.onr.org.br/visualizar.aspx?QRHash="+id.toString();
        Path qrCode = QRCode.getQRCode(validation, 50, 50);
        QuavovanPDFStamper.convertPDF_A(stampFile != null ? stampFile : file, true, title, author, subject, keywords);
        QuavovanPDFStamper.addQRCode(stampFile != null ? stampFile : file, stampFile != null ? stampFile : file, new URL("file:///"+qrCode.toString()), id.toString(), cert.getClearName(), protocolo);
        
        long end = System.currentTimeMillis();
        logger.info("QRCode finalizado em ["+(end-start)+"] ms");
        
        return id;
    }
    
    /**
     * Has three outcomes. A request file gets a watermarked copy named "<name>-assinado.<ext>" in
     * PAdES mode or "<name>-dagua.<ext>" otherwise, e.g. "/d/S1.pdf" gives "/d/S1-dagua.pdf".
     * Other files in PAdES mode get a plain copy under the "-assinado" name. Other files in CAdES
     * mode get null. Errors are logged, not thrown, so the path is returned even if writing
     * failed.
     */
    public File stampPDF(File file, boolean hasCertidoesToSign, boolean isPades)
    {
        File dagua = null;
        String prefix = isPades ? "-assinado." : "-dagua.";
        if (hasCertidoesToSign)
        {
            logger.info("Iniciando Marca D'Agua... ["+file.getName()+"]");
            long start = System.currentTimeMillis();
            try
            {
                String fileName = file.getAbsolutePath();
                String extension = FilenameUtils.getExtension(fileName);
                // The cut is at the last "."+extension, so "a.b.pdf" becomes "a.b-dagua.pdf";
                // assinar rejects files without an extension before calling this.
                String daguaName = fileName.substring(0, fileName.lastIndexOf("."+extension))+prefix+extension;
                dagua = new File(daguaName);
                logger.info("Arquivo com Marca D'Água ["+dagua.getAbsolutePath()+"]");
                // The watermark image comes from app.icons.
                QuavovanPDFStamper.addWatermark(file, dagua, app.icons.getPDFStamp());
            }
            catch (IOException e)
            {
                logger.error("Erro ao editar marca D'Agua no PDF ["+file.getName()+"]", e);
            }
            catch (DocumentException e)
            {
                logger.error("Erro ao editar marca D'Agua no PDF ["+file.getName()+"]", e);
            }
            
            long end = System.currentTimeMillis();
            logger.info("Marca D'Agua finalizada em ["+(end-start)+"] ms");
        }
        else if (isPades)
        {
            dagua = getPadesSignedFilename(file, true);
            try
            {
                // Any earlier signed copy is removed before the copy, so a stale signature is
                // never reused.
                ICPBravoUtil.removeIfExists(dagua);
                try (FileInputStream in = new FileInputStream(file);
                     FileOutputStream out = new FileOutputStream(dagua))
                {
                    IOUtils.copy(in, out);
                }
            }
            catch (SecurityErrorException e)
            {
                logger.error("Erro ao copiar PAdES prefix ["+dagua.getName()+"]", e);
            }
            catch (FileNotFoundException e)
            {
                logger.error("Erro ao copiar PAdES prefix ["+dagua.getName()+"]", e);
            }
            catch (IOException e)
            {
                logger.error("Erro ao copiar PAdES prefix ["+dagua.getName()+"]", e);
            }
        }
        
        return dagua;
    }
    
    /**
     * Picks the verifier by file type: PDF goes to PAdES, XML to XAdES and anything else to CAdES.
     * Any exception, including one from a missing selection, becomes an error dialog.
     */
    protected void verificarAssinatura()
    {
        try
        {
            File assinatura = getAssinaturaSelecionada();
            
            if (QuavovanSigner.isPDF(assinatura))
                verificarAssinaturaPAdES(assinatura, getProtocolo(assinatura));
            else if (QuavovanSigner.isXML(assinatura))
                verificarAssinaturaXAdES(assinatura, getProtocolo(assinatura));
            else
                verificarAssinaturaCAdES(assinatura, getProtocolo(assinatura));
        }
        catch (Exception e)
        {
            showMessage("Erro ao tentar abrir pacote de assinatura\r\n "+e.getMessage(), "Erro",
                JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }
    
    protected void verificarAssinaturaXAdES(File xml, String protocolo)
    {
        try
        {
            // The frame is built once and reused; each call passes the current key from config.
            if (app.signVerifyFrame == null)
                app.signVerifyFrame = new SignVerifyFrame(webService);
            
            app.signVerifyFrame.showFrame(QuavovanSigner.getCMSSignedData(xml), xml, protocolo, app.config.key);
        }
        catch (Exception e)
        {
            showMessage("Erro ao tentar abrir pacote de assinatura\r\n "+e.getMessage(), "XAdES - Erro",
                JOptionPane.ERROR_MESSAGE);
            logger.error("Erro ao abrir pacote de assinatura ["+xml.getAbsolutePath()+"]", e);
            e.printStackTrace();
        }
    }
    
    protected void verificarAssinaturaCAdES(File p7s, String protocolo)
    {
        try
        {
            if (app.signVerifyFrame == null)
                app.signVerifyFrame = new SignVerifyFrame(webService);
            
            app.signVerifyFrame.showFrame(QuavovanSigner.getCMSSignedData(p7s), p7s, protocolo, app.config.key);
        }
        catch (Exception e)
        {
            showMessage("Erro ao tentar abrir pacote de assinatura\r\n "+e.getMessage(), "CAdES - Erro",
                JOptionPane.ERROR_MESSAGE);
            logger.error("Erro ao abrir pacote de assinatura ["+p7s.getAbsolutePath()+"]", e);
            e.printStackTrace();
        }
    }
    
    protected void verificarAssinaturaPAdES(File pdf, String protocolo)
    {
        try
        {
            if (app.signVerifyFrame == null)
                app.signVerifyFrame = new SignVerifyFrame(webService);
            
            List<CMSSignedData> cmsList = QuavovanSigner.getCMSSignedData(pdf);
            // A PDF without embedded signatures gives a warning instead of opening the frame.
            if (cmsList != null && !cmsList.isEmpty())
                app.signVerifyFrame.showFrame(cmsList, pdf, protocolo, app.config.key);
            else
                showMessage("O PDF selecionado não possui assinaturas", "PAdES - Erro",
                    JOptionPane.WARNING_MESSAGE);
        }
        catch (Exception e)
        {
            showMessage("Erro ao tentar abrir pacote de assinatura\r\n "+e.getMessage(), "PAdES - Erro",
                JOptionPane.ERROR_MESSAGE);
            logger.error("Erro ao abrir pacote de assinatura ["+pdf.getAbsolutePath()+"]", e);
            e.printStackTrace();
        }
    }
    
    /**
     * Reloads the Windows store on every call and returns the first certificate whose encoded
     * public key equals config.publicKeyDefault byte for byte. It returns null when no certificate
     * matches or loading throws.
     */
    public ICPBravoCertificate getCertificate()
    {
        ICPBravoManager mgr = null;
        
        try
        {
            mgr = new WindowsMYManager();
            
            mgr.reload();
            
            for (Iterator iterator = mgr.getCertificates().iterator(); iterator.hasNext(); )
            {
                ICPBravoCertificate cert = (ICPBravoCertificate) iterator.next();
                if (Arrays.areEqual(cert.getPublicKey().getEncoded(), app.config.publicKeyDefault))
                    return cert;
            }
        }
        catch (Exception e)
        {
            logger.error("Erro ao carregar certificados", e);
        }
        
        return null;
    }
    
    public void openConfigFrame()
    {
        try
        {
            if (app.configFrame == null)
            {
                // The frame is built once with the webService of that moment and reused
                // afterwards; exceptions are only printed.
                app.configFrame = new ConfigFrame(app.config, webService);
            }
            app.configFrame.showFrame();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public boolean isConfigured()
    {
        // Only null counts as not configured; an empty organizacao counts as configured.
        return app.config.organizacao != null;
    }
    
    public void openCertSelectFrame(boolean isFirst)
    {
        try
        {
            // isFirst matters only on the first call, which builds the frame; later calls reuse
            // it.
            if (app.certSelectFrame == null)
                app.certSelectFrame = new CertSelectFrame(this, app.config, isFirst);
            
            app.certSelectFrame.showFrame();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * A selected .p7s is returned as is. A file with a sibling "<name>.p7s" (lowercase only) gives
     * that sibling. A PDF whose PAdES signed copy has a signature gives that copy; a PDF or XML is
     * otherwise returned itself. Otherwise the result is null.
     */
    protected File getAssinaturaSelecionada()
    {
        File file = getArquivoSelecionado();
        
        if (isAssinatura(file))
        {
            return file;
        }
        else
        {
            if (temAssinatura(file))
            {
                return new File(file.getAbsolutePath()+".p7s");
            }
            else if (QuavovanSigner.isPDF(file))
            {
                // The "-assinado" copy is preferred when it holds a PAdES signature, so
                // verification opens the signed output instead of the unsigned source.
                return QuavovanSigner.hasPAdESSignature(getPadesSignedFilename(file, true)) ? getPadesSignedFilename(file, true) : file;
            }
            else if (QuavovanSigner.isXML(file))
            {
                return file;
            }
        }
        
        return null;
    }
    
    public static boolean isAssinatura(File file)
    {
        // The four spellings cover every case mix of ".p7s", e.g. "a.P7s" is true.
        return file != null
            && (file.getName().endsWith(".p7s") || file.getName().endsWith(".P7S") || file.getName().endsWith(".P7s") || file.getName().endsWith(".p7S"));
    }
    
    public static boolean temAssinatura(File file)
    {
        // Only checks that a lowercase "<path>.p7s" sibling exists, not what it contains.
        return file != null && new File(file.getAbsolutePath()+".p7s").exists();
    }
    
    /**
     * Recomputes the enabled state of every action from scratch. Project actions need a non-empty
     * table, and signing also needs a default public key. Add actions follow the chooser
     * selection: several items enable add file and add all, one file enables add file, one folder
     * enables add folder and add all. Verify and remove follow the resolved signature and the
     * table selection.
     */
    public void verificaBotoes()
    {
        if (app.projectData.size() > 0)
        {
            if (app.config.publicKeyDefault != null)
                app.btAssinar.setEnabled(true);
            else
                app.btAssinar.setEnabled(false);
            
            app.subMenuAssinarDigitalmente.setEnabled(true);
            
            app.btNovo.setEnabled(true);
            app.subMenuNovoProjeto.setEnabled(true);
            
            // Manual removal of signed files is disabled while automatic deletion after signing is
            // on.
            if (app.config.excluirAposAssinar)
                app.subMenuRemoverArquivosAssinados.setEnabled(false);
            else
                app.subMenuRemoverArquivosAssinados.setEnabled(true);
        }
        else
        {
            app.btAssinar.setEnabled(false);
            app.subMenuAssinarDigitalmente.setEnabled(false);
            
            app.btNovo.setEnabled(false);
            app.subMenuNovoProjeto.setEnabled(false);
            app.subMenuRemoverArquivosAssinados.setEnabled(false);
        }
        
        app.btIncluirArquivos.setEnabled(false);
        app.btIncluirPasta.setEnabled(false);
        
        app.subMenuAdicionarArquivo.setEnabled(false);
        app.subMenuAdicionarPasta.setEnabled(false);
        app.subMenuAdicionarTodosArquivos.setEnabled(false);
        
        File[] selecteds = app.fileChooser.getSelectedFiles();
        if (selecteds != null && selecteds.length > 0)
        {
            if (selecteds.length > 1)
            {
                app.btIncluirArquivos.setEnabled(true);
                app.subMenuAdicionarArquivo.setEnabled(true);
                app.subMenuAdicionarTodosArquivos.setEnabled(true);
            }
            else
            {
                if (!selecteds[0].isDirectory())
                {
                    app.btIncluirArquivos.setEnabled(true);
                    app.subMenuAdicionarArquivo.setEnabled(true);
                }
                else
                {
                    app.btIncluirPasta.setEnabled(true);
                    app.subMenuAdicionarTodosArquivos.setEnabled(true);
                    app.subMenuAdicionarPasta.setEnabled(true);
                }
            }
        }
        
        // btRemoverArquivo is set here from the resolved signature and then overwritten by the
        // table-selection block below, which decides its final state.
        app.btVerificarAssinatura.setEnabled(false);
        app.btRemoverArquivo.setEnabled(false);
        File arqSelecionado = getAssinaturaSelecionada();
        if (arqSelecionado != null)
        {
            app.btVerificarAssinatura.setEnabled(true);
            app.btRemoverArquivo.setEnabled(true);
        }
        
        app.subMenuVerificarAssinatura.setEnabled(false);
        int[] projectSels = app.projectTable.getSelectedRows();
        if (app.projectData.size() > 0 && projectSels != null && projectSels.length > 0)
        {
            app.btRemoverArquivo.setEnabled(true);
            app.subMenuRemoverArquivo.setEnabled(true);
            // Verification needs exactly one selected row; removal accepts several.
            if (projectSels.length == 1)
                app.subMenuVerificarAssinatura.setEnabled(true);
        }
        else
        {
            app.btRemoverArquivo.setEnabled(false);
            app.subMenuRemoverArquivo.setEnabled(false);
        }
        
        // Hiding and showing the table forces it to repaint with the new state.
        app.projectTable.setVisible(false);
        app.projectTable.setVisible(true);
    }
    
    /**
     * Walks folders depth-first and adds every file found, so a folder adds all files in its
     * subfolders. On a first add (refresh false) a recognized name becomes a request: each one is
     * confirmed by the user unless enviarCertidao is on, in which case all are accepted. Each row
     * holds name, path, size, last-modified date and a status text.
     */
    protected void adiciona(File file, int level, boolean refresh, HashMap<File, String> sentFiles)
    {
        if (file.isDirectory())
        {
            if (file.listFiles() != null)
            {
                for (File selected : file.listFiles())
                {
                    adiciona(selected, level + 1, refresh, sentFiles);
                }
            }
        }
        else
        {
            // Rebuilds pass refresh true, so the table refresh neither asks again nor adds names a
            // second time.
            if (!refresh && getSignType(file) != null)
            {
                if (!app.config.enviarCertidao)
                {
                    int resp = JOptionPane.showConfirmDialog(null, "Deseja responder a Certidão Digital "+file.getName()+" ?", "Certidão Digital", JOptionPane.YES_NO_OPTION);
                    logger.info("Resposta ["+resp+"]");
                    if (resp == JOptionPane.YES_OPTION)
                    {
                        certidoesToSign.add(file.getName());
                    }
                }
                else
                {
                    certidoesToSign.add(file.getName());
                }
            }
            
            Vector<Object> data = new Vector<Object>();
            data.add(file.getName());
            data.add(file.getAbsolutePath());
            data.add(Long.valueOf(file.length()));
            data.add(new Date(file.lastModified()));
            
            File assinado = null;
            if (QuavovanSigner.isPDF(file) && app.config.isPades)
                assinado = getPadesSignedFilename(file, true);
            
            // A signature file row always gets this fixed status.
            if (isAssinatura(file))
            {
                data.add("Assinatura Digital");
            }
            else
            {
                // With CAdES output, the upload status is looked up under the source file,
                // matching the key enviarAssinaturaDigital derives by cutting off ".p7s".
                if (refresh && temAssinatura(file) && sentFiles != null)
                {
                    if (sentFiles.containsKey(file) && sentFiles.get(file).equals("OK"))
                    {
                        data.add("Respondido com sucesso");
                    }
                    else if (sentFiles.containsKey(file) && !sentFiles.get(file).equals("OK"))
                    {
                        data.add("Assinado Digitalmente mas não respondido: "+sentFiles.get(file));
                    }
                    else
                    {
                        data.add("Assinado Digitalmente");
                    }
                }
                else if (refresh && sentFiles != null && QuavovanSigner.isPDF(file) && app.config.isPades && QuavovanSigner.hasPAdESSignature(assinado) && sentFiles.get(assinado) != null)
                {
                    if (sentFiles.containsKey(assinado) && sentFiles.get(assinado).equals("OK"))
                    {
                        data.add("Respondido com sucesso");
                    }
                    else
                    {
                        data.add("Assinado Digitalmente mas não respondido: "+sentFiles.get(assinado));
                    }
                }
                else if (temAssinatura(file))
                {
                    data.add("Assinado Digitalmente");
                }
                else if (QuavovanSigner.isPDF(file) && QuavovanSigner.hasPAdESSignature(file))
                {
                    data.add("Assinado Digitalmente");
                }
                else if (QuavovanSigner.isPDF(file) && QuavovanSigner.hasPAdESSignature(getPadesSignedFilename(file, true)))
                {
                    data.add("Assinado Digitalmente");
                }
                else
                {
                    data.add("");
                }
            }
            
            // The row includes size and modification time, so it is projectFiles.contains that
            // mostly stops a file from being added twice.
            if (!app.projectData.contains(data) && !app.projectFiles.contains(file))
            {
                app.projectData.add(data);
                app.projectFiles.add(file);
            }
        }
    }
    
    /**
     * Builds the path only, with no file access, e.g. "/d/S1.pdf" gives "/d/S1-assinado.pdf" with
     * true and "/d/S1.pdf" with false. A name without an extension ends with a bare dot, e.g.
     * "/d/X-assinado.".
     */
    public File getPadesSignedFilename(File file, boolean addAssinado)
    {
        String s = FilenameUtils.removeExtension(file.getAbsolutePath());
        String extension = FilenameUtils.getExtension(file.getAbsolutePath());

        File assinado = new File(s + (addAssinado ? "-assinado." : ".") + extension);
        
        return assinado;
    }
    
    public Pair<SignType, String> getSignType(File file)
    {
        String fileName;
        // A name whose only dot is the first character, like ".hidden", is passed whole; otherwise
        // the last extension is removed, e.g. "a.b.c" becomes "a.b".
        if (file.getName().lastIndexOf(".") == 0)
        {
            fileName = file.getName();
        }
        else if (file.getName().lastIndexOf(".") != -1)
        {
            fileName = getProtocolo(file);
        }
        else
        {
            fileName = file.getName();
        }
        
        return getSignType(fileName);
    }
    
    /**
     * Classifies an extension-free name. Names starting with one of the listed words go straight
     * to SEM_PROTOCOLO with the whole name. Otherwise the part before the first hyphen must have
     * length 10, 11, 13 or 15 and match that length's pattern. The result pairs the type with that
     * part; anything else gives null.
     */
    public Pair<SignType, String> getSignType(String fileName)
    {
        logger.info("Verificando SignType ["+fileName+"]");
        long start = System.currentTimeMillis();
        
        // matches() needs the whole name to start with the word, so "Certidao 123" matches and
        // "Minha Certidao" does not; the pattern is compiled on every call.
        Pattern pattern = Pattern.compile("Matricula(.*)|Matrícula(.*)|Transcricao(.*)|Transcrição(.*)|Certidao(.*)|Certidão(.*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(fileName);
        boolean matches = matcher.matches();
        
        long end = System.currentTimeMillis();
        
        if (matches)
        {
            logger.info(fileName+" -> matches ["+matches+"] ["+SignType.SEM_PROTOCOLO+"] em ["+(end-start)+"] ms");
            return new MutablePair<>(SignType.SEM_PROTOCOLO, fileName);
        }
        
        String fileNameToMatch;
        String[] splitted = fileName.split("-");
        // With at least one hyphen only the first part is checked, e.g. "S12345678901D-4567" gives
        // "S12345678901D"; "abc" is checked whole.
        if (splitted != null && (splitted.length == 2 || splitted.length > 2))
        {
            fileNameToMatch = splitted[0].trim();
        }
        else
        {
            fileNameToMatch = fileName;
        }
        
        // Only these lengths can match; any other length returns null before a pattern is built.
        if (fileNameToMatch.length() != 10 && fileNameToMatch.length() != 11 && fileNameToMatch.length() != 13 && fileNameToMatch.length() != 15)
        {
            logger.info("["+fileNameToMatch+"] tamanho diferente de SignType");
            return null;
        }
        
        StringBuilder builder = new StringBuilder();
        String estados = "AC|AL|AP|AM|BA|CE|DF|ES|GO|MA|MT|MS|MG|PA|PB|PR|PE|PI|RJ|RN|RS|RO|RR|SC|SP|SE|TO";
        String OR = "|";
        SignType type = null;
        
        switch (fileNameToMatch.length())
        {
            // Ten digits, e.g. "1234567890", is OFICIO.
            case 10: /*OFICIO*/
                String regexp101 = "([0-9]{10})";
                builder.append(regexp101);
                type = SignType.OFICIO;
                break;

            case 11: /*PENHORA*/
                // "PH" plus nine digits, e.g. "PH123456789".
                String regexp111 = "(PH[0-9]{9})";
                builder.append(regexp111);
                type = SignType.PENHORA;
                break;
                
            case 12:
                break;
            
            case 13: /*CERTIDAO*/
                // "S" plus eleven digits plus "D", e.g. "S12345678901D", or one of the listed
                // state codes plus "S", nine digits and "D", e.g. "SPS123456789D"; both are 13
                // characters.
                String regexp131 = "(S[0-9]{11}D)";
                builder.append(regexp131).append(OR);
                String regexp135 = "(("+estados+")(S[0-9]{9}D))";
                builder.append(regexp135);
                type = SignType.CERTIDAO;
                break;

            case 15: /*PENHORA*/
                // "SPH" plus a state code plus ten digits, e.g. "SPHRJ1234567890", or "SPH" plus
                // eleven digits plus "D", e.g. "SPH12345678901D"; both are 15 characters.
                String regexp151 = "(SPH("+estados+")([0-9]{10}))";
                builder.append(regexp151).append(OR);
                String regexp152 = "(SPH([0-9]{11})D)";
                builder.append(regexp152);
                type = SignType.PENHORA;
                break;
                
            default:
                return null;
        }
        
        // Matching ignores case, so "s12345678901d" also matches, and the returned part keeps the
        // case as typed.
        Pattern pattern1 = Pattern.compile(builder.toString(), Pattern.CASE_INSENSITIVE);
        Matcher matcher1 = pattern1.matcher(fileNameToMatch);
        boolean matches1 = matcher1.matches();
        
        long end1 = System.currentTimeMillis();
        logger.info(fileName+" -> matches ["+matches1+"] ["+type+"] em ["+(end1-start)+"] ms");
        if (matches1)
        {
            return new MutablePair<>(type, fileNameToMatch);
        }
        
        return null;
    }
    
    /**
     * The chooser selection is filtered first, so only accepted items reach adiciona, and the
     * buttons are recomputed once at the end.
     */
    protected void adicionaSelecionados()
    {
        File[] selecteds = app.fileChooser.getSelectedFiles();
        
        selecteds = filtraRespostaPdf(selecteds);
        
        for (File selected : selecteds)
        {
            adiciona(selected, 0, false, null);
        }
        
        verificaBotoes();
    }

    /**
     * Shows a single warning if any recognized name is not a PDF, then drops those items, e.g.
     * "S12345678901D.docx" is dropped and "notes.docx" is kept. A folder with a recognized name
     * has no "pdf" extension and is dropped as well.
     */
    private File[] filtraRespostaPdf(File[] selecteds)
    {
        if (java.util.Arrays.stream(selecteds).anyMatch(f -> getSignType(f) != null  &&
        !FilenameUtils.getExtension(f.getName()).equalsIgnoreCase("pdf")))
        {
            JOptionPane.showMessageDialog(null, "Somente será possível realizar assinatura de documentos em PDF.", "Aviso", JOptionPane.WARNING_MESSAGE);
        }
        return java.util.Arrays.stream(selecteds)
        .filter(f -> getSignType(f) == null  ||
                     FilenameUtils.getExtension(f.getName()).equalsIgnoreCase("pdf"))
        .toArray(File[]::new);

    }
    
    protected File getArquivoSelecionado()
    {
        // The source depends on which component last had focus, and only a single selection
        // counts.
        if (app.lastFocusInFileChooser)
        {
            File[] selecteds = app.fileChooser.getSelectedFiles();
            
            if (selecteds != null && selecteds.length == 1)
                return selecteds[0];
        }
        else
        {
            int[] projectSels = app.projectTable.getSelectedRows();
            // The row index is used directly in projectFiles, which relies on adiciona always
            // adding to projectData and projectFiles together.
            if (app.projectData.size() > 0 && projectSels != null && projectSels.length == 1)
                return app.projectFiles.get(app.projectTable.getSelectedRows()[0]);
        }
        
        return null;
    }
    
    protected void refreshProjectFiles(HashMap<File, String> sentFiles)
    {
        // Rebuilding from a copy is needed because adiciona appends to projectFiles while the loop
        // runs; refresh true suppresses the prompts and reads statuses from sentFiles.
        Vector<File> filesCloned = (Vector<File>) app.projectFiles.clone();
        app.projectFiles.clear();
        app.projectData.clear();
        
        for (File f : filesCloned)
        {
            adiciona(f, 0, true, sentFiles);
        }
        
        app.projectTable.setVisible(false);
        app.projectTable.setVisible(true);
    }
    
    protected void refreshFileChooser()
    {
        app.fileChooser.rescanCurrentDirectory();
    }
    
    protected void removerArquivosSelecionados()
    {
        // Rows are gathered first and removed by value afterwards, because removing by index
        // inside the loop would shift the indexes still to be read. The removed files' names also
        // leave the request list and the upload map.
        int[] projectSels = app.projectTable.getSelectedRows();
        
        List<Vector<Object>> objsToRemove = new ArrayList<Vector<Object>>();
        List<File> filesToRemove = new ArrayList<File>();
        
        for (int a : projectSels)
        {
            Vector<Object> toRemoveData = app.projectData.get(a);
            File toRemoveFile = app.projectFiles.get(a);
            
            objsToRemove.add(toRemoveData);
            filesToRemove.add(toRemoveFile);
            if (certidoesToSign.contains(toRemoveFile.getName()))
                certidoesToSign.remove(toRemoveFile.getName());
            
            if (certidoesToSend.containsKey(getProtocolo(toRemoveFile)))
                certidoesToSend.remove(getProtocolo(toRemoveFile));
        }
        
        for (Vector<Object> toRemoveData : objsToRemove)
            app.projectData.remove(toRemoveData);
        
        for (File toRemoveFile : filesToRemove)
            app.projectFiles.remove(toRemoveFile);
        
        app.projectTable.clearSelection();
        
        verificaBotoes();
    }
    
    /**
     * After a fixed 2000 ms pause, deletes every file queued in this run. A failed deletion is
     * logged and the rest go on. The list is not cleared here; the next assinar clears it.
     */
    protected void removerArquivosAssinados()
    {
        try
        {
            Thread.sleep(2000);
        }
        catch (InterruptedException e)
        {
            logger.error("", e);
        }
        
        logger.info("Removendo arquivos assinados...");
        
        if (!certidoesToRemove.isEmpty())
        {
            for (File file : certidoesToRemove)
            {
                try
                {
                    logger.info(file.getName());
                    FileUtils.forceDelete(file);
                }
                catch (IOException e)
                {
                    logger.error("", e);
                }
            }
            
            refreshFileChooser();
        }
        
        app.projectTable.clearSelection();
        
        verificaBotoes();
    }
    
    /**
     * Stores the NTP time minus local time in milliseconds, e.g. NTP 1000500 against local 1000000
     * stores 500. It returns false when all three servers fail and leaves the previous offset.
     */
    public boolean sincronizar()
    {
        NtpClient ntp = getNtpClient();
        if (ntp != null)
        {
            Date now = new Date();
            Date ntpDate = ntp.getRcvNtpTime().getDate();
            
            app.config.lastDifNtpTime = ntpDate.getTime()-now.getTime();
            return true;
        }
        
        return false;
    }
    
    /**
     * Tries servers 1, 2 and 3 in that order, each as "host:port", and returns the first client
     * constructed without IOException. Other exception types are not caught here.
     */
    private NtpClient getNtpClient()
    {
        long startT = System.currentTimeMillis();
        long start = System.currentTimeMillis();
        
        try
        {
            NtpClient ntp = new NtpClient(app.config.ntpSrv1 + ":" + app.config.ntpPort1);
            long end = System.currentTimeMillis();
            logger.info("Sincronização finalizada - tentativa 1 - Sucesso em "+(end-start)+" ms");
            return ntp;
        }
        catch (IOException e)
        {
            long end = System.currentTimeMillis();
            logger.error("Erro de conexão - tentativa 1 ["+app.config.ntpSrv1+"] em "+(end-start)+" ms", e);
        }
        
        start = System.currentTimeMillis();
        try
        {
            NtpClient baseNtpClient1 = new NtpClient(app.config.ntpSrv2 + ":" + app.config.ntpPort2);
            long end = System.currentTimeMillis();
            logger.info("Sincronização finalizada - tentativa 2 - Sucesso em "+(end-start)+" ms");
            return baseNtpClient1;
        }
        catch (IOException e)
        {
            long end = System.currentTimeMillis();
            logger.error("Erro de conexão - Tentativa 2 ["+app.config.ntpSrv2+"] em "+(end-start)+" ms", e);
        }
        
        start = System.currentTimeMillis();
        try
        {
            NtpClient baseNtpClient1 = new NtpClient(app.config.ntpSrv3 + ":" + app.config.ntpPort3);
            long end = System.currentTimeMillis();
            logger.info("Sincronização finalizada - tentativa 3 - Sucesso em "+(end-start)+" ms");
            return baseNtpClient1;
        }
        catch (IOException e)
        {
            long end = System.currentTimeMillis();
            logger.error("Erro de conexão - Tentativa 3 ["+app.config.ntpSrv3+"] em "+(end-start)+" ms", e);
        }
        
        long endT = System.currentTimeMillis();
        logger.info("Sincronização finalizada em "+(endT-startT)+" ms");
        return null;
    }
    
    /**
     * Removes any existing file before writing, so an old signature is never kept, and lets write
     * errors propagate to the caller. It queues the output under protocolo only when addToSend is
     * true.
     */
    private void writeSignedFile(String signName, byte[] fileBytes, boolean addToSend, String protocolo) throws Exception
    {
        File outputFile = new File(signName);
        ICPBravoUtil.removeIfExists(outputFile);
        ICPBravoUtil.writeFile(outputFile, fileBytes);
        
        if (addToSend)
            certidoesToSend.put(protocolo, outputFile);
    }
    
    /**
     * "a.pdf" gives true, and "a" or "a." give false because their extension is empty.
     */
    private boolean hasExtension(String filename)
    {
        String extension = FilenameUtils.getExtension(filename);
        return !StringUtils.isAllBlank(extension);
    }
    
    protected void showMessage(String message, String title, int type)
    {
        // The dialog is modal and has no parent frame, so an error inside the assinar loop pauses
        // the run until the user closes it.
        JOptionPane.showMessageDialog(null, message, title, type);
    }
    
    /**
     * Resets the table and every per-project field, including certidoesToSign, which assinar
     * leaves in place between runs.
     */
    protected void novoProjeto()
    {
        app.projectData.clear();
        app.projectFiles.clear();
        verificaBotoes();
        refreshFileChooser();
        certidoesToSign.clear();
        certidoesToSend.clear();
        certidoesToRemove.clear();
        certidoesUUID.clear();
        certidoesErros = 0;
        hasCertidoesNotSent = false;
    }
    
    protected void sair()
    {
        logger.info("Saindo...");
        // Config is saved before the JVM exits with status 0.
        app.config.save();
        System.exit(0);
    }
}
