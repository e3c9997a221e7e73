/*
 * Registers a runJob job with a cron trigger built from the given expression on the process-wide
 * default Quartz scheduler, then starts that scheduler.
 */
package com.quaranor;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Schedules runJob on the given Quartz cron expression and starts the scheduler.
 */
public class cronTrigger {

	public cronTrigger(String time) throws SchedulerException{
		Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
		scheduler.scheduleJob(JobBuilder.newJob(runJob.class).build(),
				TriggerBuilder.newTrigger().withSchedule(CronScheduleBuilder.cronSchedule(time)).build());
		// Starting last means no trigger can fire before the job is registered.
		scheduler.start();
	}
}
