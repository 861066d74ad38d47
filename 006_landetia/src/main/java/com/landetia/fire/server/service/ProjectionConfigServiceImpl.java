/*
 * Passes projection configuration reads and updates straight to the DAO without changing them; any
 * transaction comes from the DAO's own update method.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.ProjectionConfig;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service
public class ProjectionConfigServiceImpl implements ProjectionConfigService {

  @Inject
  private ProjectionConfigDao projectionConfigDao;


  @Override
  public ProjectionConfig getProjectionConfig() {
    return projectionConfigDao.getProjectionConfig();
  }

  @Override
  public void updateProjectionConfig(ProjectionConfig projectionConfig) {
    projectionConfigDao.updateProjectionConfig(projectionConfig);
  }
}
