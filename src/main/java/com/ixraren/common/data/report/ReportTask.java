/*
 * Runnable that passes one set of parameters to DacReporter.report, so reportInBackground can send
 * and store on a separate thread.
 */
package com.ixraren.common.data.report;

final class ReportTask implements Runnable {
    final DacReporter reporter;
    final ReportParams params;

    ReportTask(DacReporter reporter, ReportParams params) {
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public final void run() {
        reporter.report(params);
    }
}
