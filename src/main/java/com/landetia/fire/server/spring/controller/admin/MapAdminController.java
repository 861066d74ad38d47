/*
 * Registers a REST controller under the admin map path with no request handlers.
 */
package com.landetia.fire.server.spring.controller.admin;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/admin/map")
public class MapAdminController {

}
