/*
 * Turns the fields recognised from a business card into readable text. words_result holds one
 * string list per field. showContent walks ten fields in a fixed order and hands each list, with
 * its Chinese label, to append. append adds one line per non-empty field to a shared
 * StringBuilder. Fields that are null or empty leave no line, so a card with nothing filled yields
 * an empty string.
 */
package sdrw.cich.hxdwchy.entity;

import java.util.List;

public class BusinessCardModel {

    private WordsResultModel words_result;

    /**
     * Writes the label, then the items joined by a full-width comma, then a newline. For example
     * ["A", "B"] under 姓名： becomes "姓名：A，B\n". The separator goes only between items, so a single
     * item gets none.
     */
    private void append(List<String> list, String title, StringBuilder stringBuilder) {
        if (list != null && list.size() > 0) {
            stringBuilder.append(title);
            for (int i = 0; i < list.size(); i++) {
                stringBuilder.append(list.get(i));
                if (i != list.size() - 1) {
                    stringBuilder.append("，");
                }
            }
            stringBuilder.append("\n");
        }
    }

    public WordsResultModel getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultModel words_result) {
        this.words_result = words_result;
    }

    /**
     * words_result must be set before this call, since every line dereferences it. Lines come out
     * as name, title, company, mobile, phone, email, address, postcode, website and fax, whatever
     * order the fields are declared in.
     */
    public String showContent() {
        StringBuilder stringBuilder = new StringBuilder();
        append(getWords_result().getNAME(), "姓名：", stringBuilder);
        append(getWords_result().getTITLE(), "职位：", stringBuilder);
        append(getWords_result().getCOMPANY(), "公司：", stringBuilder);
        append(getWords_result().getMOBILE(), "手机：", stringBuilder);
        append(getWords_result().getTEL(), "电话：", stringBuilder);
        append(getWords_result().getEMAIL(), "邮箱：", stringBuilder);
        append(getWords_result().getADDR(), "地址：", stringBuilder);
        append(getWords_result().getPC(), "邮编：", stringBuilder);
        append(getWords_result().getURL(), "网址：", stringBuilder);
        append(getWords_result().getFAX(), "传真：", stringBuilder);
        return stringBuilder.toString();
    }

    /**
     * Each field is a list, so one field can carry several values, and append prints all of them
     * on the same line.
     */
    public static class WordsResultModel {
        private List<String> EMAIL;
        private List<String> PC;
        private List<String> COMPANY;
        private List<String> ADDR;
        private List<String> FAX;
        private List<String> MOBILE;
        private List<String> NAME;
        private List<String> TEL;
        private List<String> TITLE;
        private List<String> URL;

        public List<String> getEMAIL() {
            return EMAIL;
        }

        public List<String> getPC() {
            return PC;
        }

        public List<String> getCOMPANY() {
            return COMPANY;
        }

        public List<String> getADDR() {
            return ADDR;
        }

        public List<String> getFAX() {
            return FAX;
        }

        public List<String> getMOBILE() {
            return MOBILE;
        }

        public List<String> getNAME() {
            return NAME;
        }

        public List<String> getTEL() {
            return TEL;
        }

        public List<String> getTITLE() {
            return TITLE;
        }

        public List<String> getURL() {
            return URL;
        }

        public void setEMAIL(List<String> EMAIL) {
            this.EMAIL = EMAIL;
        }

        public void setPC(List<String> PC) {
            this.PC = PC;
        }

        public void setCOMPANY(List<String> COMPANY) {
            this.COMPANY = COMPANY;
        }

        public void setADDR(List<String> ADDR) {
            this.ADDR = ADDR;
        }

        public void setFAX(List<String> FAX) {
            this.FAX = FAX;
        }

        public void setMOBILE(List<String> MOBILE) {
            this.MOBILE = MOBILE;
        }

        public void setNAME(List<String> NAME) {
            this.NAME = NAME;
        }

        public void setTEL(List<String> TEL) {
            this.TEL = TEL;
        }

        public void setTITLE(List<String> TITLE) {
            this.TITLE = TITLE;
        }

        public void setURL(List<String> URL) {
            this.URL = URL;
        }
    }
}
