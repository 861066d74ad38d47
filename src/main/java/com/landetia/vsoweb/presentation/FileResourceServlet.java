/*
 * Serves stored files over HTTP GET. The key request parameter selects a FileResource from
 * FileResourceService, and its bytes are written to the response with its content type, length and
 * a Content-Disposition header. Missing keys, unknown keys and write failures all end the request
 * without setting an error status.
 */
package com.landetia.vsoweb.presentation;

import com.landetia.vsoweb.model.FileResource;
import com.landetia.vsoweb.service.FileResourceService;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Servlet for sending a raw file resource to the client. 
 * 
 */
public class FileResourceServlet extends BaseServlet {

    private static final long serialVersionUID = 1L;
    
    private static final Logger logger = Logger.getLogger(FileResourceServlet.class.getName());

    @Autowired
    private FileResourceService fileResourceService;
    
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
    {
        String key = req.getParameter("key");

        // A missing or whitespace-only key returns before the service is called, leaving the
        // response empty.
        if (key == null || key.trim().length() == 0) {
            return;
        }

        FileResource fileResource = fileResourceService.getFileResource(key);
        if (fileResource == null) {
            return;
        }
        
        try 
        {
            this.sendFileResource(fileResource, resp);
        } 
        catch (IOException ioException)
        {
            // Write errors are logged and swallowed, so the container sees a normal return from
            // doGet.
            logger.warning("Unexpected exception when sending a file resource: " + ioException);
        }
    }

    private void sendFileResource(FileResource fileResource, HttpServletResponse response)
            throws IOException {
        response.setContentType(fileResource.getContentType());
        // The length comes from the same byte array that is copied below, so header and body
        // agree.
        response.setContentLength(fileResource.getContentAsByteArray().length);
        // For an image named logo.png the header becomes: inline; filename="logo.png".
        response.setHeader("Content-Disposition", this.getContentDisposition(fileResource)
                                                    + "; filename=\""
                                                    + fileResource.getFileName() + "\"");

        // Copies in 4096-byte chunks; read returns -1 once the in-memory array is exhausted.
        byte[] buffer = new byte[4096];
        int readLength;
        DataInputStream in = new DataInputStream(
                new ByteArrayInputStream(fileResource.getContentAsByteArray()));

        while ((readLength = in.read(buffer)) != -1) {
            response.getOutputStream().write(buffer, 0, readLength);
        }
        in.close();
        // Flushing and closing commits the response, so nothing more can be written to it
        // afterwards.
        response.getOutputStream().flush();
        response.getOutputStream().close();
    }      
    
    /**
     * Images are shown inline, other files are sent as attachments.
     */
    private String getContentDisposition(FileResource fileResource)
    {
        if (fileResource.isImage())
        {
            return "inline";
        }
        return "attachment";        
    }    
}
