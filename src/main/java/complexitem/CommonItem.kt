package complexitem

/** 同一个列表行接口的另一个名字 */
typealias CommonItem = data.CommonItem
