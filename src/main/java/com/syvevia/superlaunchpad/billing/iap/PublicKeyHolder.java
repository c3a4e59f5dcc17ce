/*
 * Returns one fixed Base64 string literal on every call, with no state or lookup behind it.
 */
package com.syvevia.superlaunchpad.billing.iap;

public class PublicKeyHolder {


    public static String getPublicKey() {

        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqEx9HRecHBeqY2wGuMMWybJZRLnRj/JU+cE3dP1IHAeaMLcBRI6OQdUmpj8lE1ljGUlJP4vV7/gA788rMgEMSfvoB2jkDgSgiHpYBQD67LKqWErIYev/8Yt+mstMZZypAYgtsjjmaGryNW6paPATHUb4Lxjx4i3Ao0z/GPwwtZZu5wUT802lOUUyAcHqaZZIRnXFefOJ1n7QarUrAaMmqLK23oIDDmWLId9JB8VjdL36gsl1UP+NKdyNDD1UQH5yu2xarDPY9KWFQKM7OS9kxnf8diDaGXKS14lpGmNzvsPEr9Ta2OEre7k/TXIZfurdxUR3AQxNJTnc7oxcLVkFOQIDAQAB";
    }
}
