/*
 * Shiro session listener that removes a session's temporary composite radar configuration when the
 * session stops or expires. Starting a session does nothing.
 */
package com.landetia.fire.server.spring.composite;

import com.landetia.fire.server.service.composite.CompositeRadarConfigService;

import javax.inject.Inject;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.SessionListener;
import org.springframework.stereotype.Component;

@Component
public class CompositeSessionListener implements SessionListener {
	@Inject
	private CompositeRadarConfigService compositeConfig;

    public void onStart(Session session) {
    }

    public void onStop(Session session) {
    	deleteTempComposite(session);
    }

    public void onExpiration(Session session) {
    	deleteTempComposite(session);
    }

    private void deleteTempComposite(Session session) {
        // The id is derived from the session id, so a session with id abc removes
        // temp_comp_id_abc.
        final String tempCompositeId = "temp_comp_id_" + session.getId();
        compositeConfig.deleteRadar(tempCompositeId);
    }
}
