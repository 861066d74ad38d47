package com.landetia.vsoweb.presentation;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet filter which preauthorises requests that come based on fixed IP address.
 * It is controlled by path and ip and takes a regex to apply for each.
 */
public class IpAddressPreauthFilter implements Filter {

    private static final Logger log = Logger.getLogger(IpAddressPreauthFilter.class.getName());
    
    /** Name of request attribute containing the Boolean flag indicating preauthorization */
    static final String FILTER_PREAUTHORIZED = "com.landetia.wx.filter.preauth";  
    /** Init parameter to specify the regex for paths to match */
    public static final String INIT_PARAM_PATH_REGEX = "paths";
    /** Init parameter to specify the regex for IP address to match */
    public static final String INIT_PARAM_IP_REGEX = "ips";

    private Pattern pathsPat;
    private Pattern ipsPat;
    
    @Override
    public void init(final FilterConfig fc) throws ServletException {
        String pathsRe = fc.getInitParameter(INIT_PARAM_PATH_REGEX);
        pathsPat = null;
        if (pathsRe != null && pathsRe.trim().length() > 0) {
            pathsPat = Pattern.compile(pathsRe.trim());
        }
        
        String ipsRe = fc.getInitParameter(INIT_PARAM_IP_REGEX);
        ipsPat = null;
        if (ipsRe != null && ipsRe.trim().length() > 0) {
            ipsPat = Pattern.compile(ipsRe.trim());
        }
        
        log.log(Level.INFO, "Initialized with paths={0}, ips={1}",
                new Object[] {
                pathsPat != null ? pathsPat.pattern() : "null", 
                ipsPat != null ? ipsPat.pattern() : "null"});
    }

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, 
            final FilterChain fc) throws IOException, ServletException {
        HttpServletRequest req = (HttpServletRequest) request;
        HttpServletResponse resp = (HttpServletResponse) response;
        
        String path = req.getRequestURI();
        String addr = req.getRemoteAddr();
        
        if (path != null && addr != null && pathsPat != null && ipsPat != null) {
            if (matches(path, addr)) {
                req.setAttribute(FILTER_PREAUTHORIZED, Boolean.TRUE);
            }
        }
        
        fc.doFilter(req, resp);
    }
    
    private boolean matches(String path, String addr) {
        boolean res = false;
        Matcher mat = pathsPat.matcher(path);
        if (mat.find()) {
            mat = ipsPat.matcher(addr);
            res = mat.find();
        }
        return res;
    }

    public void destroy() {
    }

}
