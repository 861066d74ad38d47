/*
 * Wraps servlet filtering with shared error handling: doFilter is final and hands HTTP requests to
 * the subclass's doFilterInternal, then logs any failure and either rethrows it or redirects the
 * browser to an error page. Requests or responses that are not HTTP types are neither processed
 * nor passed down the chain. Subclasses also get getBean, which looks up Spring beans through the
 * web application context reached from the request's session.
 */
package com.landetia.vsoweb.presentation;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public abstract class BaseFilter implements Filter {
    
    private static final Logger logger = Logger.getLogger(BaseFilter.class.getName());

    public static final String SERVER_ERROR = "serverError";

    @Override
    public final void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest httpServletRequest = request instanceof HttpServletRequest ? (HttpServletRequest) request
                : null;
        HttpServletResponse httpServletResponse = response instanceof HttpServletResponse ? (HttpServletResponse) response
                : null;
        // Both must be HTTP types; otherwise nothing runs here, including chain.doFilter.
        if (httpServletRequest != null && httpServletResponse != null) {
            try {
                doFilterInternal(httpServletRequest, httpServletResponse, chain);
            } catch (IOException ie) {                
                // The full stack trace is logged at FINE, while INFO gets a short summary that
                // includes the request URI.
                logger.log(Level.FINE, "IO exception on request",ie);
                logger.log(Level.INFO, formatLogMessage("Caught an IO exception on request",
                        httpServletRequest,ie));
                throw ie;
            } catch (Exception ex) {                
                logger.log(Level.FINE, "Exception on request",ex);
                logger.log(Level.INFO, formatLogMessage("Caught an exception on request", 
                        httpServletRequest, ex));
                // A wrapped IOException is unwrapped so callers see the same exception type as in
                // the branch above.
                if (ex.getCause() instanceof IOException) {
                    throw (IOException) ex.getCause();
                }
                
                // A committed response can no longer be redirected, and POST or GWT-RPC requests
                // get the exception rather than a redirect.
                boolean isRpc = "POST".equals(httpServletRequest.getMethod())
                        || this.contentTypeContainsGwtRpc(httpServletRequest);
                if (httpServletResponse.isCommitted() || isRpc) {
                    // Rethrowing ex compiles because doFilterInternal declares only IOException
                    // and ServletException and IOException was caught above, so ex is a
                    // ServletException or an unchecked exception.
                    throw ex;
                }                
                logger.log(Level.WARNING, "Redirect to the error page");
                // With context path /app the redirect target is /app/error?cause=serverError.
                httpServletResponse.sendRedirect(httpServletRequest.getContextPath()
                        + "/error?cause=" + BaseFilter.SERVER_ERROR);
            }
        }
    }
    
    private String formatLogMessage(final String message,final HttpServletRequest httpServletRequest,
            final Throwable ex) {
        // Produces, for example, "Caught an exception on request: /app/page", then a Message line
        // with the exception class and text, plus a Cause line when a cause exists.
        String result = message + ": " + httpServletRequest.getRequestURI() 
                + "\nMessage : " + ex.getClass().getName() + ": " + ex.getMessage(); 
        if (ex.getCause() != null) {
            result += "\nCause: " + ex.getCause().getClass().getName()
                    + ": " + ex.getCause().getMessage(); 
        }
        return result;
    }
    
    /**
     * Checks whether the Content-Type request header contains 'gwt-rpc'
     */
    protected boolean contentTypeContainsGwtRpc(HttpServletRequest httpServletRequest) {
        String contentType = httpServletRequest.getHeader("Content-Type");
        logger.info("Request Content-Type header: " + contentType);
        // Matching is case-sensitive, and a missing header counts as no match.
        return (contentType != null && contentType.contains("gwt-rpc"));
    }

    protected abstract void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
            FilterChain chain) throws IOException, ServletException;

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    @Override
    public void destroy() {
    }

    /**
     * Resolves the name in the root web application context; request.getSession() creates a
     * session when the request has none.
     */
    protected Object getBean(String name, HttpServletRequest request) {
        return getApplicationContext(request).getBean(name);
    }

    private WebApplicationContext getApplicationContext(HttpServletRequest request) {
        return WebApplicationContextUtils.getWebApplicationContext(getSession(request).getServletContext());
    }

    protected HttpSession getSession(HttpServletRequest request) {
        return request.getSession();
    }

}
