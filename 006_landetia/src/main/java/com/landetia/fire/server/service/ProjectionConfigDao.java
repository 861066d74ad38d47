/*
 * Declares the read and replace operations for the stored projection configuration.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.ProjectionConfig;

public interface ProjectionConfigDao {

  ProjectionConfig getProjectionConfig();

  void updateProjectionConfig(ProjectionConfig projectionConfig);
}
