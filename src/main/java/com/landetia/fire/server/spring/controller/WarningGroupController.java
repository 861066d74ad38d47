/*
 * Provides create, read, update and delete endpoints for warning groups under one base path. Each
 * handler is a single call to the injected warning group service, whose result becomes the
 * response. Reads return one group by id or the full list. Create and update take the group from a
 * JSON request argument named warningGroup through the custom JsonArg annotation.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.annotation.JsonArg;
import com.landetia.fire.server.service.eventsandalerts.WarningGroupService;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;

import java.util.List;

import javax.inject.Inject;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/warning-group")
public final class WarningGroupController
{
    @Inject
    private WarningGroupService warningGroupService;

    @GetMapping(value = "/{id}", consumes = "application/json", produces = "application/json")
    public WarningGroup getWarningGroup(@PathVariable("id") final String id)
    {
        return warningGroupService.getWarningGroupById(id);
    }

    @GetMapping(consumes = "application/json", produces = "application/json")
    public List<WarningGroup> getWarningGroups()
    {
        return warningGroupService.getAllWarningGroups();
    }

    /**
     * Deletion declares no produces type and returns void, so a successful call sends an empty
     * response body.
     */
    @DeleteMapping("/{id}")
    public void removeWarningGroup(@PathVariable("id") final String id)
    {
        warningGroupService.removeWarningGroupAndPreconfs(id);
    }

    @PostMapping(consumes = "application/json", produces = "application/json")
    public WarningGroup saveWarningGroup(@JsonArg("warningGroup") final WarningGroup warningGroup)
    {
        return warningGroupService.saveWarningGroup(warningGroup);
    }

    /**
     * The update handler calls a different service method from the save handler, so changes to
     * either path stay separate.
     */
    @PutMapping(consumes = "application/json", produces = "application/json")
    public WarningGroup updateWarningGroup(@JsonArg("warningGroup") final WarningGroup warningGroup)
    {
        return warningGroupService.updateWarningGroupAndPreconfs(warningGroup);
    }
}
