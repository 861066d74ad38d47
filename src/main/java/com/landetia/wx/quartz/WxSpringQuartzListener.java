/*
 * Servlet context listener that ties a Quartz scheduler to the web application's lifecycle: on
 * startup it gets a scheduler from a StdSchedulerFactory and keeps it in a field, and on shutdown
 * it shuts that scheduler down.
 */
package com.landetia.wx.quartz;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

public class WxSpringQuartzListener implements ServletContextListener
{
  private static final Logger logger = Logger.getLogger(WxSpringQuartzListener.class
    .getName());

  private Scheduler scheduler = null;

  protected Scheduler getScheduler()
  {
    return this.scheduler;
  }

  protected void setScheduler(Scheduler scheduler)
  {
    this.scheduler = scheduler;
  }

  /**
   * Returns a new default factory on each call; subclasses can override it to supply a different
   * one.
   */
  protected StdSchedulerFactory getStdSchedulerFactory()
  {
    return new StdSchedulerFactory();
  }

  @Override
  public void contextInitialized(ServletContextEvent sce)
  {
    logger.info("WxSpringQuartzListener initialized");

    StdSchedulerFactory factory = getStdSchedulerFactory();

    try
    {
      // If this throws, the field stays null and contextDestroyed only logs a warning.
      Scheduler scheduler = factory.getScheduler();
      setScheduler(scheduler);
    }
    catch (SchedulerException e)
    {
      logger.log(Level.SEVERE, "Quartz Scheduler failed to initialize: " + e.getMessage(),
        e);
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent sce)
  {
    logger.info("WxSpringQuartzListener destroyed");

    try
    {
      if (getScheduler() != null)
      {
        logger.info("Shutdown scheduler");
        // Passing true waits for running jobs to finish before returning.
        getScheduler().shutdown(true);
      }
      else
      {
        logger.warning("Scheduler not set");
      }
    }
    catch (SchedulerException e)
    {
      logger.log(Level.SEVERE, "Quartz Scheduler failed to shutdown cleanly: " + e
        .getMessage(), e);
    }
  }
}
