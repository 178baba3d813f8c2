// Stand-in for the e-book engine's reader menu (a return type of ReaderHost).
package com.baidu.searchbox.reader.view;

public class ReaderMenu {
}
