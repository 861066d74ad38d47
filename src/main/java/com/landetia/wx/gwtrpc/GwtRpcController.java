package com.landetia.wx.gwtrpc;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.Resource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * The real RPC servlet -- A controller that acts as a GWT servlet engine wrapped in the controller interface.
 * Finds remote methods from the classpath (the default package where GWT RPC classes are in) and references Spring application context to bridge RPC requests to
 * controller services. Forwards service requests to appropriate GWT RPC servlets.
 */
public class GwtRpcController extends AbstractController implements ApplicationContextAware {
    private static final Logger LOGGER = LoggerFactory.getLogger(GwtRpcController.class);

    private final Map<String, String> serviceMap = new HashMap<String, String>();
    private final Map<String, ServletWrappingController> handlers = new HashMap<String, ServletWrappingController>();

    private String rpcPackage;
    private GwtServiceBridgeFactory gwtServiceBridgeFactory;

    /**
     * Sets the package name to use when searching GWT RPC interfaces
     */
    @Required
    public void setRpcPackage(String rpcPackage) {
        this.rpcPackage = rpcPackage;
    }

    /**
     * Sets the GWT service bridge factory instance
     * 
     * @see GwtServiceBridgeFactory
     * @param gwtServiceBridgeFactory
     *            GwtServiceBridgeFactory instance
     */
    @Required
    public void setGwtServiceBridgeFactory(GwtServiceBridgeFactory gwtServiceBridgeFactory) {
        this.gwtServiceBridgeFactory = gwtServiceBridgeFactory;
    }

    /**
     * Sets JSON resource which holds names of GWT RPC interfaces to connect to Spring services.
     * 
     * @param serviceList
     *            A resource (e.g. classpath file or URL) which contains a JSON list [ { name:.., interface:.. }, ...] to map services from.
     */
    @Required
    public void setRemoteServiceList(Resource serviceList) throws IOException {
        StringWriter writer = new StringWriter();
        InputStream in = serviceList.getInputStream();
        try {
            IOUtils.copy(in, writer, "UTF-8");
        } finally {
            in.close();
        }
        @SuppressWarnings("unchecked")
        List<Map<String, String>> json = (List<Map<String, String>>) readJson(writer.toString(), List.class);

        for (Map<String, String> entry : json) {
            String name = entry.get("name");
            String serviceInterface = entry.get("interface");

            LOGGER.info("Remote service: " + name + " = " + serviceInterface);

            // The key is the Spring bean name looked up later by getBean. A repeated name replaces
            // the earlier entry.
            serviceMap.put(name, serviceInterface);
        }
    }

    private static Object readJson(String content, Class<?> type) {
        // A parse failure surfaces as IllegalStateException, so a malformed list stops
        // configuration.
        ObjectMapper MAPPER = new ObjectMapper();
        try {
            return MAPPER.readValue(content, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void initApplicationContext() throws BeansException {
        super.initApplicationContext();

        // Create GWT servlets for each service
        for (Map.Entry<String, String> e : serviceMap.entrySet()) {
            String serviceInterface = e.getValue();
            // Only the simple name after the last dot is used, e.g. "a.b.FooService" loads
            // rpcPackage + ".FooServiceGwt". Two interfaces sharing a simple name collide on one
            // handler key, and one replaces the other.
            String[] split = serviceInterface.split("\\.");
            String serviceInterfaceName = split[split.length - 1];

            ServletWrappingController handler = new ServletWrappingController();
            // Only POST is accepted; other methods are rejected before reaching the servlet.
            handler.setSupportedMethods(new String[] { "POST" });
            GwtServiceBridge bridge = gwtServiceBridgeFactory.makeGwtServiceBridge();
            bridge.setService(getApplicationContext().getBean(e.getKey()));
            try {
                bridge.setInterfaceClass(Class.forName(rpcPackage + "." + serviceInterfaceName + "Gwt"));
            } catch (ClassNotFoundException ex) {
                throw new IllegalStateException(ex);
            }
            handler.setServletProvider(bridge);
            // No servlet name is set, so this bean name also becomes the wrapped servlet's name.
            handler.setBeanName(serviceInterfaceName + "GwtController");
            // The handler is created here, not by the container, so the context and
            // afterPropertiesSet must be supplied by hand. The context must be set first because
            // afterPropertiesSet initialises the servlet, which reads the servlet context from it.
            handler.setApplicationContext(getApplicationContext());
            try {
                handler.afterPropertiesSet();
            } catch (ServletException ex) {
                throw new IllegalStateException(ex);
            }
            handlers.put(serviceInterfaceName + "Gwt", handler);
        }
    }

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The key is the text after the first "/rpc/" up to any later "/rpc/", e.g.
        // "/app/rpc/FooServiceGwt" gives "FooServiceGwt". A URI without "/rpc/" throws
        // ArrayIndexOutOfBoundsException.
        String serviceName = request.getRequestURI().split("/rpc/")[1];

        // A name with no registered handler yields null here, so the call throws
        // NullPointerException.
        return handlers.get(serviceName).handleRequestInternal(request, response);
    }
}
