/*
 * Defines a fixed set of error codes, each pairing its constant name with a message text exposed
 * through value.
 */
package unnamed

enum class ErrorCode(val value: String) {

    E001("Lỗi scan trước thẻ"),
    E002("Lỗi scan sau thẻ"),
    E003("Lỗi scan khuôn mặt"),
    E004("Không nhận diện được khuôn mặt trên CMT/CCCD"),
    E005("Không có phương thức"),
    E006("Đóng máy ảnh"),
    E007("Null response"),
    E008("Null token"),
    E009("Lỗi lấy dữ liệu. Vui lòng thử lại"),
    E010("Không nhận diện được thẻ CMT/CCCD"),

}
