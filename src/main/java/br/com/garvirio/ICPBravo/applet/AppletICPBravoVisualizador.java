/*
 * Viewer applet for a CMS signed document. init reads a size, one signature source and four
 * verification flags from applet parameters, parses the bytes as CMSSignedData and hands
 * everything to a PainelICPBravoVisualizador. The two getters return the panel's data as an
 * ISO-8859-1 string or as Base64, or null when no panel was built. Any exception in init is
 * printed and leaves the applet empty.
 */
package br.com.garvirio.ICPBravo.applet;

import br.com.garvirio.ICPBravo.cms.CMSSignedData;
import br.com.garvirio.ICPBravo.cms.content.Base64Content;
import br.com.garvirio.ICPBravo.cms.content.ISO_8859_1_Content;
import br.com.garvirio.ICPBravo.util.HttpProtocol;
import br.com.garvirio.ICPBravo.util.ICPBravoUtil;

import java.awt.Dimension;
import java.io.UnsupportedEncodingException;

import javax.swing.BoxLayout;
import javax.swing.JApplet;

public class AppletICPBravoVisualizador extends JApplet {

    private static final long serialVersionUID = 1L;

    /**
     * Static, so every instance in the same JVM shares it; start sets it, and nothing shown here
     * clears it.
     */
    public static boolean _isRunnig = false;

    Dimension dim;

    protected PainelICPBravoVisualizador visualizador;

    public void init() {
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        try {

            // Starts from the applet's current size. HEIGHT and WIDTH override it only when they
            // parse as int, so a missing or non-numeric value such as "800px" keeps the current
            // width.
            int alturaDef = this.getHeight();
            int larguraDef = this.getWidth();

            String parm;
            try {
                parm = getParameter("HEIGHT");
                alturaDef = Integer.parseInt(parm);
            }
            catch (Exception ignored) {
            }
            try {
                parm = getParameter("WIDTH");
                larguraDef = Integer.parseInt(parm);
            }
            catch (Exception ignored) {
            }
            this.dim = new Dimension(larguraDef, alturaDef);

            System.out.println("Largura: " + dim.getWidth() + ", Altura: " + dim.getHeight());

            // Sources are checked in priority order CMS_B64, CMS_FILENAME, CMS_URL, and only the
            // first present one is read. If none is given, cmsBts stays null and no viewer is
            // added.
            byte[] cmsBts = null;

            parm = this.getParameter("CMS_B64");
            if (parm != null) {
                // The parameter goes through readFromUrlAndBase64, and that result is then decoded
                // from Base64 here.
                cmsBts = Base64Content.fromBase64(ICPBravoUtil.readFromUrlAndBase64(parm));
            }
            else {
                parm = this.getParameter("CMS_FILENAME");
                if (parm != null) {
                    cmsBts = ICPBravoUtil.readFile(parm).toByteArray();
                }
                else {
                    parm = this.getParameter("CMS_URL");
                    if (parm != null) {
                        cmsBts = new HttpProtocol(parm).read();
                    }
                }
            }

            // Each flag is true only for a case-insensitive "true"; absent or any other value,
            // such as "yes", leaves it false. Both the parsed result and the raw value are logged.
            boolean verifyPolicy = false;
            String parmVerifyPolicy = this.getParameter("VERIFY_POLICY");
            if ((parmVerifyPolicy != null) && (parmVerifyPolicy.toLowerCase().equals("true"))) {
                verifyPolicy = true;
            }
            System.out.println("VERIFY_POLICY: " + verifyPolicy + " (" + parmVerifyPolicy + ")");

            boolean verifyRevogation = false;
            String parmVerifyRevogation = this.getParameter("VERIFY_REVOGATION");
            if ((parmVerifyRevogation != null) && (parmVerifyRevogation.toLowerCase().equals("true"))) {
                verifyRevogation = true;
            }
            System.out.println("VERIFY_REVOGATION: " + verifyRevogation + " (" + parmVerifyRevogation + ")");

            boolean verifyCrlEmbeded = false;
            String parmVerifyCrlEmbeded = this.getParameter("VERIFY_CRL_EMBEDED");
            if ((parmVerifyCrlEmbeded != null) && (parmVerifyCrlEmbeded.toLowerCase().equals("true"))) {
                verifyCrlEmbeded = true;
            }
            System.out.println("VERIFY_CRL_EMBEDED: " + verifyCrlEmbeded + " (" + parmVerifyCrlEmbeded + ")");

            boolean verifyIcpBrasilRules = false;
            String parmVerifyIcpBrasilRules = this.getParameter("VERIFY_ICPBRASIL_RULES");
            if ((parmVerifyIcpBrasilRules != null) && (parmVerifyIcpBrasilRules.toLowerCase().equals("true"))) {
                verifyIcpBrasilRules = true;
            }
            System.out.println("VERIFY_ICPBRASIL_RULES: " + verifyIcpBrasilRules + " (" + parmVerifyIcpBrasilRules + ")");

            // The second constructor argument is null, and the four flags follow in order: policy,
            // revocation, embedded CRL, ICP-Brasil rules.
            if (cmsBts != null) {
                CMSSignedData cms = new CMSSignedData(cmsBts);

                this.visualizador = new PainelICPBravoVisualizador(cms, null, this.dim, verifyPolicy, verifyRevogation, verifyCrlEmbeded, verifyIcpBrasilRules);
                getContentPane().add(this.visualizador);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        System.out.println("Applet Incializado " + System.currentTimeMillis());
    }

    public void start() {
        _isRunnig = true;
        System.out.println("Applet startado " + System.currentTimeMillis());
    }

    public void stop() {

    }

    public void destroy() {

    }

    public boolean isRunning() {
        return _isRunnig;
    }

    /**
     * Returns null when no viewer was built or when ISO-8859-1 conversion throws
     * UnsupportedEncodingException.
     */
    public String getDataAsString() {
        if (this.visualizador == null) return null;

        try {
            return ISO_8859_1_Content.toIso8859_1(this.visualizador.getData());
        }
        catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public String getDataAsBase64() {
        if (this.visualizador == null) return null;

        return Base64Content.toBase64(this.visualizador.getData());
    }
}
