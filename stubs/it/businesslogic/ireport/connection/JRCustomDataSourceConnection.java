/*
 * Stand-in for the report designer host's custom data source connection
 * (it.businesslogic.ireport.connection.JRCustomDataSourceConnection); that host program is served
 * by no package registry.
 */
package it.businesslogic.ireport.connection;

import it.businesslogic.ireport.IReportConnection;

/**
 * A connection whose data source is built by code rather than read from a database.
 */
public abstract class JRCustomDataSourceConnection extends IReportConnection {
}
