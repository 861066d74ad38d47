/*
 * Reads and replaces the stored single-site and composite projection settings.
 */
package com.landetia.fire.server.service.projectionconfig;

import com.landetia.fire.shared.dto.ProjectionConfig;

public interface ProjectionConfigDao {

    ProjectionConfig getProjectionConfig();
    
    void updateProjectionConfig(ProjectionConfig projectionConfig);
        
}
