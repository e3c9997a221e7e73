/*
 * Seeds row B7 in database 1 and schedules the batch to fire every second. It then polls database
 * 2 up to 100 times at 100 ms, about ten seconds, for the copied row.
 */
package com.quaranor;

import static org.junit.Assert.assertEquals;

import com.db.ConnectUtil;
import com.ralsaren.Configuration;

import org.junit.Test;
import org.quartz.impl.StdSchedulerFactory;

public class cronTriggerTest {

	@Test
	public void cronScheduleFiresTheBatch() throws Exception {
		Configuration.loadDBInfo();
		ConnectUtil.excuteQuery(1, "TRUNCATE bg; INSERT INTO bg VALUES ('B7', 'by cron', NULL)");
		ConnectUtil.excuteQuery(2, "TRUNCATE bg");
		String count = "SELECT count(*) FROM bg WHERE bg_code = 'B7'";

		new cronTrigger("* * * * * ?");
		try {
			for (int i = 0; i < 100 && ConnectUtil.excuteQueryCount(2, count) == 0; i++) {
				Thread.sleep(100);
			}
		} finally {
			// Passing true waits for a running job to finish before the final count.
			StdSchedulerFactory.getDefaultScheduler().shutdown(true);
		}
		assertEquals(1, ConnectUtil.excuteQueryCount(2, count).intValue());
	}
}
