/*
 * Keeps one base address and two relative endpoint paths as string constants.
 */
package sdrw.cich.hxdwchy.entity;

public class ApiConfig {
    public static final String baseUrl = "http://api.example/m/";//基础url
    public static final String getPolicyInfo = "api/getPolicyInfo";
    public static final String queryConfigByKey = "api/queryConfigByKey";//根据key查询配置
}
