/*
 * Builds the JAX-WS client for the remote Assinador SOAP service. The static block resolves the
 * WSDL address once, when the class loads. The no-arg constructor pairs that address with the
 * SERVICE name. The two port getters then return IAssinador proxies bound to the
 * BasicHttpBinding_IAssinador port.
 */
package br.com.quavovan.wsassinador;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "Assinador", 
                  wsdlLocation = "http://wsassinador.quavovan.com.br/Assinador.svc?wsdl",
                  targetNamespace = "http://wsassinador.quavovan.com.br") 
public class Assinador extends Service {

    private final static URL ASSINADOR_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(Assinador.class.getName());

    private final static QName SERVICE = new QName("http://wsassinador.quavovan.com.br", "Assinador");
    private final static QName BasicHttpBindingIAssinador = new QName("http://wsassinador.quavovan.com.br", "BasicHttpBinding_IAssinador");
    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = br.com.quavovan.wsassinador.Assinador.class.getResource(".");
            // The second argument is an absolute URL, so the base from getResource is not used for
            // the result; the WSDL is fetched from the remote host.
            url = new URL(baseUrl, "http://wsassinador.quavovan.com.br/Assinador.svc?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://wsassinador.quavovan.com.br/Assinador.svc?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If URL parsing failed, url is still null here, so the no-arg constructor passes a null
        // WSDL location to Service.
        ASSINADOR_WSDL_LOCATION = url;
    }

    public Assinador(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Assinador() {
        super(ASSINADOR_WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns IAssinador
     */
    @WebEndpoint(name = "BasicHttpBinding_IAssinador")
    public IAssinador getBasicHttpBindingIAssinador() {
        // The port QName must match a port declared in the service's WSDL for getPort to produce a
        // proxy.
        return super.getPort(BasicHttpBindingIAssinador, IAssinador.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IAssinador
     */
    @WebEndpoint(name = "BasicHttpBinding_IAssinador")
    public IAssinador getBasicHttpBindingIAssinador(WebServiceFeature... features) {
        // Features passed here apply only to this proxy; features left out keep their defaults.
        return super.getPort(BasicHttpBindingIAssinador, IAssinador.class, features);
    }

}
