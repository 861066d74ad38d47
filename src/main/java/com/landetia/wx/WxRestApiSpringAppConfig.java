package com.landetia.wx;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Forces the classes under `com.landetia.wx.restservices` to be scanned and applied as Spring configuration.
 */
@Configuration
@ComponentScan("com.landetia.wx.restservices")
public class WxRestApiSpringAppConfig {
}
