/*
 * Gets and replaces one projection configuration; implementations decide where it is stored.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.ProjectionConfig;

public interface ProjectionConfigService {

    ProjectionConfig getProjectionConfig();

    void updateProjectionConfig(ProjectionConfig projectionConfig);

}
