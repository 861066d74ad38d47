/*
 * Passes projection configuration reads and replacements straight to ProjectionConfigDao, adding
 * no checks or caching.
 */
package com.landetia.fire.server.service.projectionconfig;

import com.landetia.fire.server.service.ProjectionConfigService;
import com.landetia.fire.shared.dto.ProjectionConfig;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service
public class ProjectionConfigServiceImpl implements ProjectionConfigService
{

    @Inject
    private ProjectionConfigDao projectionConfigDao;
    
    @Override
    public ProjectionConfig getProjectionConfig()
    {
        return projectionConfigDao.getProjectionConfig();
    }

    @Override
    public void updateProjectionConfig(ProjectionConfig config)
    {
        projectionConfigDao.updateProjectionConfig(config);
    }

}
