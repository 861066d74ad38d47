package com.landetia.wx.gwtrpc;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Controller implementation that passes HTTP request and response objects to a servlet instance.
 * Forwards HTTP requests to servlet. Used as bridge to forward GWT RPC requests from controllers to GWT RPC servlets.
 */
public final class ServletWrappingController extends AbstractController implements
        BeanNameAware, InitializingBean, DisposableBean {
    private HttpServletProvider servletProvider;
    private HttpServlet servletInstance;

    private String beanName;
    private String servletName;
    private Properties initParameters = new Properties();

    /**
     * Specify the name of the servlet to wrap.
     * <p>Default is the bean name of this controller. 
     */
    public void setServletName(String servletName) {
        this.servletName = servletName;
    }

    /**
     * Specify init parameters for the servlet to wrap,
     * as name-value pairs.
     */
    public void setInitParameters(Properties initParameters) {
        this.initParameters = initParameters;
    }

    @Override
    public void setBeanName(String name) {
        this.beanName = name;
    }

    /**
     * Set the provider that creates the servlet to wrap.
     */
    @Required
    public void setServletProvider(HttpServletProvider servletProvider) {
        this.servletProvider = servletProvider;
    }

    /**
     * Initialize the wrapped Servlet instance.
     * @see javax.servlet.http.HttpServlet#init(javax.servlet.ServletConfig)
     */
    @Override
    public void afterPropertiesSet() throws ServletException {
        // servletName must be set before this call to override the bean-name default.
        if (this.servletName == null) {
            this.servletName = this.beanName;
        }
        // Each call takes a new servlet from the provider and initialises it with this
        // controller's config.
        servletInstance = servletProvider.makeServlet();
        servletInstance.init(new DelegatingServletConfig());
    }

    /**
     * Invoke the Servlet via its <code>service</code> method.
     * @see javax.servlet.http.HttpServlet#service
     */
    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The single servlet instance serves all concurrent requests; nothing here serialises
        // them.
        servletInstance.service(request, response);
        // Return null, since the Servlet is expected
        // to write the response content.
        return null;
    }

    @Override
    public void destroy() {
        // Ends the wrapped servlet's life cycle together with the controller's.
        servletInstance.destroy();
    }

    /**
     * Internal implementation of the ServletConfig interface,
     * to be passed to the wrapped servlet.
     */
    private class DelegatingServletConfig implements ServletConfig {
        @Override
        public String getServletName() {
            return servletName;
        }

        @Override
        public ServletContext getServletContext() {
            // Requires a web application context; Spring throws IllegalStateException when there
            // is none, which makes servlet init fail.
            return getWebApplicationContext().getServletContext();
        }

        @Override
        public String getInitParameter(String paramName) {
            // Returns null for names not in initParameters, matching the ServletConfig contract.
            return initParameters.getProperty(paramName);
        }

        @Override
        public Enumeration getInitParameterNames() {
            return initParameters.keys();
        }
    }
}
