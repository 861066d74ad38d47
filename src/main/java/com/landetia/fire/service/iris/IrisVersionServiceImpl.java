/*
 * Asks an Iris server for its version over a pooled client: it borrows a client, sends the version
 * request, decodes the raw reply with the Iris charset and cuts the version text out of it. The
 * client goes back to the pool in every case.
 */
package com.landetia.fire.service.iris;

import com.landetia.fire.service.IrisVersionService;

import java.io.IOException;

public class IrisVersionServiceImpl implements IrisVersionService {

    private final IrisConnectionPool pool;

    public IrisVersionServiceImpl(IrisConnectionPool pool) {
        this.pool = pool;
    }

    @Override
	public String getVersion() {
        if (pool == null) {
            return "N/A";
        }
        IrisClient client = null;
        try {
            client = pool.borrowClient();
            client.sendRequest(IrisRequest.SITE_VERSION);

            String response = new String(client.receiveResponse(), IrisClient.IRIS_CHARSET);
            // Keeps the text after the first '|', before the next ',', after the first '=',
            // trimmed; e.g. "X|key= v1 ,rest" gives "v1". A reply lacking '|' or '=' throws
            // ArrayIndexOutOfBoundsException.
            return response.split("\\|")[1].split(",")[0].split("=")[1].trim();
        } catch (IOException e) {
            throw new RuntimeException("IRIS receiveResponse failed", e);
        } finally {
            pool.returnClient(client);
        }
    }

}
