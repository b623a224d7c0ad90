/*
 * An empty annotation type; with no @Retention it has class-file retention.
 */
package com.tool.remotekey.lockfor.allcar;

public @interface FromXML {

}
