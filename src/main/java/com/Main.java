package com;

import com.quaranor.runJob;
import com.ralsaren.Configuration;

import org.quartz.SchedulerException;

/**
 * Loads the databases and batch queries of ini/setting.ini, runs the batch once, then on the cron
 * of [scheduler] time; Quartz keeps the program running.
 */
public class Main {

	public static void main(String[] args) throws SchedulerException{
		Configuration.loadDBInfo();
		runJob.startSchedule();
	}
}
