/*
 * Runs the five-table batch from Quartz: execute calls batChat.Run on each firing, and
 * startSchedule runs it once immediately, then builds a cronTrigger from the scheduler/time value
 * in setting.ini.
 */
package com.quaranor;

import com.ralsaren.IniUtil;
import com.db.batChat;
import com.log.CommonLog;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SchedulerException;

public class runJob implements Job{
	
	private static CommonLog logger = CommonLog.getLogger(runJob.class.getClassLoader());
	
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
			batChat.Run();
	}
	
	public static void startSchedule() throws SchedulerException{
		
		batChat.Run();
		new cronTrigger( IniUtil.readIni("setting.ini", "scheduler", "time"));
	}

}
