package syvero.com.app.mutual;

/** 打开应用的辅助类（日志标签）。 */
public class OpenAppAssist {
}
