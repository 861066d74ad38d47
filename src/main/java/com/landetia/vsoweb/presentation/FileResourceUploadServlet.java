/*
 * Accepts multipart POST uploads and stores the first uploaded item through FileResourceService,
 * passing its form field name, file name, content type and bytes. A request that cannot be parsed
 * gets a 400 error. A successful upload writes no body and sets no status.
 */
package com.landetia.vsoweb.presentation;

import com.landetia.vsoweb.service.FileResourceService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.springframework.beans.factory.annotation.Autowired;

public class FileResourceUploadServlet extends BaseServlet {

    private static final long serialVersionUID = 1L;
    
    private static final Logger log = Logger.getLogger(FileResourceUploadServlet.class.getName());

    @Autowired
    private FileResourceService fileResourceService;    
     
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
                              
        // parseFileItems returns null only when parsing failed, which separates a bad request from
        // one with no items.
        List<FileItem> fileItems = parseFileItems(request);
        
        if (fileItems == null) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Could not parse the file upload request");
            return;
        }
        
        // An empty list, such as a multipart form with no parts, saves nothing and still returns
        // normally.
        if (!fileItems.isEmpty()) {

            // Only use the first file item in the list
            FileItem fileItem = fileItems.get(0);
                       
            // fileItem.get() loads the whole item into a single byte array, so the upload's full
            // size is held in memory for this call.
            fileResourceService.saveOrUpdateFileResource(
                    fileItem.getFieldName(), 
                    fileItem.getName(), 
                    fileItem.getContentType(), 
                    fileItem.get());
        }
    }
    
    private List<FileItem> parseFileItems(HttpServletRequest request)
    {
        // With its default settings DiskFileItemFactory keeps small items in memory and writes
        // larger ones to temporary files.
        ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());        
        try {
            return upload.parseRequest(request);
        } catch (FileUploadException fue) {
            log.severe("Could not parse the request for file uploads: " + fue);
            return null;
        }        
    }
}
