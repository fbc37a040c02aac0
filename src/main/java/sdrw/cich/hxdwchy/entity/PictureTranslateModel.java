/*
 * Holds a picture translation result: an error code and message plus a nested DataModel with three
 * strings, pasteImg, sumSrc and sumDst, each read and written through plain getters and setters.
 */
package sdrw.cich.hxdwchy.entity;

public class PictureTranslateModel {

    /**
     * Null until setData is called; error_code starts at 0 and error_msg at null.
     */
    private DataModel data;
    private int error_code;
    private String error_msg;

    public DataModel getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setData(DataModel data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Static nested, so it can be built without an outer instance; all three of its strings start
     * null.
     */
    public static class DataModel {

        private String pasteImg;
        private String sumSrc;
        private String sumDst;

        public String getPasteImg() {
            return pasteImg;
        }

        public String getSumSrc() {
            return sumSrc;
        }

        public String getSumDst() {
            return sumDst;
        }

        public void setPasteImg(String pasteImg) {
            this.pasteImg = pasteImg;
        }

        public void setSumSrc(String sumSrc) {
            this.sumSrc = sumSrc;
        }

        public void setSumDst(String sumDst) {
            this.sumDst = sumDst;
        }
    }
}
