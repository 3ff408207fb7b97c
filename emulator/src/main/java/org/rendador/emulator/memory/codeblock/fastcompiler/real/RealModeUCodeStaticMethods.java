/*
 * Supplies the single steps that a compiled real-mode block chains together to carry out x86
 * instructions. Each static method takes the current values of the registers, flags, segments or
 * ports named in its suffix and returns one new value, which the block stores into the slot named
 * by the prefix; the class has no fields, so all state lives in the caller. Values move through
 * shared slots: addr0 builds an offset, loads fill reg0 and reg1, an operation rewrites reg0, and
 * reg2 keeps the operand from before the operation for the flag methods. Many methods of one
 * instruction read the same register before any of them replaces it, so a block has to call every
 * reader before it stores the new value. For example, the push, POPA, INT and IRET methods all
 * take ESP from before the instruction, and their esp method has to be applied last.
 */
package org.rendador.emulator.memory.codeblock.fastcompiler.real;

import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The microcodes of the real-mode blocks, one static method each, named
 * {@code <result>_<nef|hef>_<MICROCODE>_<inputs...>}; {@code hef} methods may fault.
 * <p>
 * Conventions the blocks rely on: register and immediate loads return the value zero-extended
 * to its width (an immediate may arrive negative); ADD, ADC, SUB, SBB, INC, DEC and SHL return
 * the unmasked result, from which the flag methods take carry and borrow; {@code reg2} is the
 * original destination. RCL and RCR return the 17-bit rotation with the new CF in bit 16. A
 * shift or rotate with a masked count of 0 leaves the flags: their methods return the old flag.
 * IP, SI, DI and SP wrap at 16 bits, and a stack operation changes only the low 16 bits of ESP.
 */
public class RealModeUCodeStaticMethods
{
    // Addressing and memory

    public static int addr0_nef_MEM_RESET() { return 0; }
    /**
     * Each ADDR step adds a register's low 16 bits to the running offset without wrapping. The
     * wrap is left to ADDR_MASK16, so the steps may come in any order. Example for [BX+SI]:
     * MEM_RESET gives 0, BX 0xFFF0 gives 0xFFF0, SI 0x0020 gives 0x10010, and MASK16 yields
     * 0x0010.
     */
    public static int addr0_nef_ADDR_BX_addr0_ebx(int addr0, int ebx) { return addr0 + (ebx & 0xFFFF); }
    public static int addr0_nef_ADDR_BP_addr0_ebp(int addr0, int ebp) { return addr0 + (ebp & 0xFFFF); }
    public static int addr0_nef_ADDR_SI_addr0_esi(int addr0, int esi) { return addr0 + (esi & 0xFFFF); }
    public static int addr0_nef_ADDR_DI_addr0_edi(int addr0, int edi) { return addr0 + (edi & 0xFFFF); }
    /**
     * The byte cast sign-extends the displacement, so an immediate of 0xFE subtracts 2: addr0
     * 0x0100 becomes 0x00FE.
     */
    public static int addr0_nef_ADDR_IB_addr0_immediate(int addr0, int immediate) { return addr0 + (byte) immediate; }
    /**
     * The displacement is added as it arrives. Whether it came in negative or zero-extended,
     * MASK16 gives the same offset afterwards: 0x0100 + 0xFFFE = 0x100FE masks to 0x00FE, just as
     * 0x0100 - 2 does.
     */
    public static int addr0_nef_ADDR_IW_addr0_immediate(int addr0, int immediate) { return addr0 + immediate; }
    /**
     * Has to follow the last ADDR step, because the memory methods and LOAD0_ADDR pass addr0 on
     * unchanged.
     */
    public static int addr0_nef_ADDR_MASK16_addr0(int addr0) { return addr0 & 0xFFFF; }
    /**
     * Gives reg0 the offset itself rather than the memory at it, so a computed address can be
     * stored as a value.
     */
    public static int reg0_nef_LOAD0_ADDR_addr0(int addr0) { return addr0; }

    /**
     * reg0 and reg1 hold the two operands of an instruction, and a memory operand can fill either
     * one. A destination can be fetched from memory into reg0 while the source sits in reg1.
     */
    public static int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(Segment seg0, int addr0) { return seg0.getByte(addr0); }
    public static int reg0_hef_LOAD0_MEM_WORD_seg0_addr0(Segment seg0, int addr0) { return seg0.getWord(addr0); }
    public static int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(Segment seg0, int addr0) { return seg0.getDoubleWord(addr0); }
    public static int reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(Segment seg0, int addr0) { return seg0.getByte(addr0); }
    public static int reg1_hef_LOAD1_MEM_WORD_seg0_addr0(Segment seg0, int addr0) { return seg0.getWord(addr0); }
    public static int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(Segment seg0, int addr0) { return seg0.getDoubleWord(addr0); }
    public static void memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(Segment seg0, int addr0, int reg0)
    {
        seg0.setByte(addr0, reg0);
    }
    public static void memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(Segment seg0, int addr0, int reg0)
    {
        seg0.setWord(addr0, reg0);
    }
    public static void memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(Segment seg0, int addr0, int reg0)
    {
        seg0.setDoubleWord(addr0, reg0);
    }
    /**
     * This is the only memory store fed from reg1. It lets a block write the second operand back
     * while reg0 still holds the other value.
     */
    public static void memorywrite_hef_STORE1_MEM_WORD_seg0_addr0_reg1(Segment seg0, int addr0, int reg1)
    {
        seg0.setWord(addr0, reg1);
    }

    // Register loads and stores

    public static int reg0_nef_LOAD0_AL_eax(int eax) { return eax & 0xFF; }
    /**
     * High-byte loads shift down by 8 and then mask. AH of EAX 0x12345678 therefore loads as 0x56,
     * zero-extended.
     */
    public static int reg0_nef_LOAD0_AH_eax(int eax) { return (eax >> 8) & 0xFF; }
    public static int reg0_nef_LOAD0_AX_eax(int eax) { return eax & 0xFFFF; }
    /**
     * The 32-bit loads keep every bit, so the value may be negative as a Java int. The O32 flag
     * methods deal with this through signed tests and unsigned comparisons.
     */
    public static int reg0_nef_LOAD0_EAX_eax(int eax) { return eax; }
    public static int reg0_nef_LOAD0_BL_ebx(int ebx) { return ebx & 0xFF; }
    public static int reg0_nef_LOAD0_BH_ebx(int ebx) { return (ebx >> 8) & 0xFF; }
    public static int reg0_nef_LOAD0_BX_ebx(int ebx) { return ebx & 0xFFFF; }
    public static int reg0_nef_LOAD0_EBX_ebx(int ebx) { return ebx; }
    public static int reg0_nef_LOAD0_CL_ecx(int ecx) { return ecx & 0xFF; }
    public static int reg0_nef_LOAD0_CH_ecx(int ecx) { return (ecx >> 8) & 0xFF; }
    public static int reg0_nef_LOAD0_CX_ecx(int ecx) { return ecx & 0xFFFF; }
    public static int reg0_nef_LOAD0_DL_edx(int edx) { return edx & 0xFF; }
    public static int reg0_nef_LOAD0_DH_edx(int edx) { return (edx >> 8) & 0xFF; }
    public static int reg0_nef_LOAD0_DX_edx(int edx) { return edx & 0xFFFF; }
    public static int reg0_nef_LOAD0_SI_esi(int esi) { return esi & 0xFFFF; }
    public static int reg0_nef_LOAD0_DI_edi(int edi) { return edi & 0xFFFF; }
    public static int reg0_nef_LOAD0_BP_ebp(int ebp) { return ebp & 0xFFFF; }
    /**
     * SP loads as its low word alone, like the other 16-bit register loads.
     */
    public static int reg0_nef_LOAD0_SP_esp(int esp) { return esp & 0xFFFF; }

    /**
     * These mirror the reg0 loads into reg1. reg1 carries the source operand for the arithmetic
     * and flag methods and the count for shifts and rotates.
     */
    public static int reg1_nef_LOAD1_AL_eax(int eax) { return eax & 0xFF; }
    public static int reg1_nef_LOAD1_AH_eax(int eax) { return (eax >> 8) & 0xFF; }
    public static int reg1_nef_LOAD1_AX_eax(int eax) { return eax & 0xFFFF; }
    public static int reg1_nef_LOAD1_BL_ebx(int ebx) { return ebx & 0xFF; }
    public static int reg1_nef_LOAD1_BH_ebx(int ebx) { return (ebx >> 8) & 0xFF; }
    public static int reg1_nef_LOAD1_BX_ebx(int ebx) { return ebx & 0xFFFF; }
    public static int reg1_nef_LOAD1_EBX_ebx(int ebx) { return ebx; }
    public static int reg1_nef_LOAD1_CL_ecx(int ecx) { return ecx & 0xFF; }
    public static int reg1_nef_LOAD1_CH_ecx(int ecx) { return (ecx >> 8) & 0xFF; }
    public static int reg1_nef_LOAD1_CX_ecx(int ecx) { return ecx & 0xFFFF; }
    public static int reg1_nef_LOAD1_DL_edx(int edx) { return edx & 0xFF; }
    public static int reg1_nef_LOAD1_DH_edx(int edx) { return (edx >> 8) & 0xFF; }
    public static int reg1_nef_LOAD1_DX_edx(int edx) { return edx & 0xFFFF; }
    public static int reg1_nef_LOAD1_SI_esi(int esi) { return esi & 0xFFFF; }
    public static int reg1_nef_LOAD1_DI_edi(int edi) { return edi & 0xFFFF; }
    public static int reg1_nef_LOAD1_BP_ebp(int ebp) { return ebp & 0xFFFF; }

    /**
     * A store merges the value into its slice of the 32-bit register and keeps every other bit. It
     * masks reg0 first, so an unmasked result is cut to the width. Example: EAX 0x12345678 with an
     * 8-bit ADD result of 0x1FF gives 0x123456FF, and the carry bit is dropped.
     */
    public static int eax_nef_STORE0_AL_eax_reg0(int eax, int reg0) { return (eax & ~0xFF) | (reg0 & 0xFF); }
    /**
     * The high-byte store masks reg0 to 8 bits before shifting it into bits 8-15. EAX 0x12345678
     * with reg0 0xAB gives 0x1234AB78.
     */
    public static int eax_nef_STORE0_AH_eax_reg0(int eax, int reg0) { return (eax & ~0xFF00) | ((reg0 & 0xFF) << 8); }
    public static int eax_nef_STORE0_AX_eax_reg0(int eax, int reg0) { return (eax & ~0xFFFF) | (reg0 & 0xFFFF); }
    public static int eax_nef_STORE1_AX_eax_reg1(int eax, int reg1) { return (eax & ~0xFFFF) | (reg1 & 0xFFFF); }
    /**
     * The 32-bit stores take no old register value, because every bit is replaced.
     */
    public static int eax_nef_STORE0_EAX_reg0(int reg0) { return reg0; }
    public static int ebx_nef_STORE0_BL_ebx_reg0(int ebx, int reg0) { return (ebx & ~0xFF) | (reg0 & 0xFF); }
    public static int ebx_nef_STORE0_BH_ebx_reg0(int ebx, int reg0) { return (ebx & ~0xFF00) | ((reg0 & 0xFF) << 8); }
    public static int ebx_nef_STORE0_BX_ebx_reg0(int ebx, int reg0) { return (ebx & ~0xFFFF) | (reg0 & 0xFFFF); }
    public static int ebx_nef_STORE0_EBX_reg0(int reg0) { return reg0; }
    public static int ecx_nef_STORE0_CL_ecx_reg0(int ecx, int reg0) { return (ecx & ~0xFF) | (reg0 & 0xFF); }
    public static int ecx_nef_STORE0_CH_ecx_reg0(int ecx, int reg0) { return (ecx & ~0xFF00) | ((reg0 & 0xFF) << 8); }
    public static int ecx_nef_STORE0_CX_ecx_reg0(int ecx, int reg0) { return (ecx & ~0xFFFF) | (reg0 & 0xFFFF); }
    public static int edx_nef_STORE0_DL_edx_reg0(int edx, int reg0) { return (edx & ~0xFF) | (reg0 & 0xFF); }
    public static int edx_nef_STORE0_DH_edx_reg0(int edx, int reg0) { return (edx & ~0xFF00) | ((reg0 & 0xFF) << 8); }
    public static int edx_nef_STORE0_DX_edx_reg0(int edx, int reg0) { return (edx & ~0xFFFF) | (reg0 & 0xFFFF); }
    public static int esi_nef_STORE0_SI_esi_reg0(int esi, int reg0) { return (esi & ~0xFFFF) | (reg0 & 0xFFFF); }
    public static int edi_nef_STORE0_DI_edi_reg0(int edi, int reg0) { return (edi & ~0xFFFF) | (reg0 & 0xFFFF); }
    public static int edi_nef_STORE1_DI_edi_reg1(int edi, int reg1) { return (edi & ~0xFFFF) | (reg1 & 0xFFFF); }
    public static int ebp_nef_STORE0_BP_ebp_reg0(int ebp, int reg0) { return (ebp & ~0xFFFF) | (reg0 & 0xFFFF); }
    /**
     * Replaces SP alone and keeps bits 16-31 of ESP.
     */
    public static int esp_nef_STORE0_SP_esp_reg0(int esp, int reg0) { return (esp & ~0xFFFF) | (reg0 & 0xFFFF); }
    /**
     * Sets all of ESP from reg1. The POP esp methods return the whole new ESP, upper half
     * included, in reg1, so this store can take their result directly.
     */
    public static int esp_nef_STORE1_ESP_reg1(int reg1) { return reg1; }

    // Immediates, masked to their width

    public static int reg0_nef_LOAD0_IB_immediate(int immediate) { return immediate & 0xFF; }
    public static int reg0_nef_LOAD0_IW_immediate(int immediate) { return immediate & 0xFFFF; }
    /**
     * The dword immediate passes through unchanged, since 32 bits already fill the int.
     */
    public static int reg0_nef_LOAD0_ID_immediate(int immediate) { return immediate; }
    public static int reg1_nef_LOAD1_IB_immediate(int immediate) { return immediate & 0xFF; }
    public static int reg1_nef_LOAD1_IW_immediate(int immediate) { return immediate & 0xFFFF; }
    public static int reg1_nef_LOAD1_ID_immediate(int immediate) { return immediate; }

    // Arithmetic and logic: unmasked results; reg2 keeps the original destination

    public static int reg0_nef_ADD_reg0_reg1(int reg0, int reg1) { return reg0 + reg1; }
    /**
     * cflag arrives as 0 or 1 and is added in. Even the largest case, 0xFF + 0xFF + 1 = 0x1FF,
     * keeps the carry in bit 8.
     */
    public static int reg0_nef_ADC_reg0_reg1_cflag(int reg0, int reg1, int cflag) { return reg0 + reg1 + cflag; }
    /**
     * With zero-extended inputs a borrow shows up as a negative int. For example, 0x10 - 0x20 =
     * -0x10: the SUB carry methods read this as CF set, and the byte store writes 0xF0.
     */
    public static int reg0_nef_SUB_reg0_reg1(int reg0, int reg1) { return reg0 - reg1; }
    public static int reg0_nef_SBB_reg0_reg1_cflag(int reg0, int reg1, int cflag) { return reg0 - reg1 - cflag; }
    /**
     * Bitwise operations on zero-extended inputs cannot produce bits above the width, so their
     * flag methods need only the result.
     */
    public static int reg0_nef_AND_reg0_reg1(int reg0, int reg1) { return reg0 & reg1; }
    public static int reg0_nef_OR_reg0_reg1(int reg0, int reg1) { return reg0 | reg1; }
    public static int reg0_nef_XOR_reg0_reg1(int reg0, int reg1) { return reg0 ^ reg1; }
    public static int reg0_nef_INC_reg0(int reg0) { return reg0 + 1; }
    public static int reg0_nef_DEC_reg0(int reg0) { return reg0 - 1; }
    /**
     * The byte cast copies bit 7 upward and the mask keeps 16 bits. 0x80 gives 0xFF80, while 0x7F
     * stays 0x007F.
     */
    public static int reg0_nef_SIGN_EXTEND_8_16_reg0(int reg0) { return (byte) reg0 & 0xFFFF; }
    /**
     * Copies reg0 into reg2 before the operation overwrites reg0, so it has to run first. The AF
     * and OF methods later compare the result against this saved destination.
     */
    public static int reg2_nef_ADD_reg0(int reg0) { return reg0; }
    public static int reg2_nef_ADC_reg0(int reg0) { return reg0; }
    public static int reg2_nef_SUB_reg0(int reg0) { return reg0; }

    // Flags of ADD, ADC, SUB, CMP: reg0 the result, reg1 the source, reg2 the destination

    public static boolean cflag_nef_ADD_O8_FLAGS_reg0(int reg0) { return (reg0 & ~0xFF) != 0; }
    public static boolean cflag_nef_ADD_O16_FLAGS_reg0(int reg0) { return (reg0 & ~0xFFFF) != 0; }
    /**
     * ADC cannot rely only on the bits above the width, because the incoming carry is also in the
     * sum. Instead, working modulo the width, a carry happened exactly when the result is below
     * the source, or equal to it when CF was 1. Example: 0x01 + 0xFF + 1 = 0x101, and its low byte
     * 0x01 is <= 0xFF, so CF is set. cflag must be the CF from before the ADC.
     */
    public static boolean cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(boolean cflag, int reg1, int reg0)
    {
        return cflag ? (reg0 & 0xFF) <= (reg1 & 0xFF) : (reg0 & 0xFF) < (reg1 & 0xFF);
    }
    public static boolean cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(boolean cflag, int reg1, int reg0)
    {
        return cflag ? (reg0 & 0xFFFF) <= (reg1 & 0xFFFF) : (reg0 & 0xFFFF) < (reg1 & 0xFFFF);
    }
    /**
     * A borrow shows as a negative difference. This test is valid because 8- and 16-bit operands
     * reach SUB zero-extended.
     */
    public static boolean cflag_nef_SUB_O8_FLAGS_reg0(int reg0) { return reg0 < 0; }
    public static boolean cflag_nef_SUB_O16_FLAGS_reg0(int reg0) { return reg0 < 0; }
    /**
     * At 32 bits the difference has no spare bit to hold a borrow. CF is found instead by
     * comparing the saved destination and the source as unsigned: 1 - 2 borrows because 1 < 2,
     * while 0x80000000 - 1 does not borrow.
     */
    public static boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1(int reg2, int reg1)
    {
        return Integer.compareUnsigned(reg2, reg1) < 0;
    }

    /**
     * Parity counts the set bits of the low byte only, whatever the width, and PF is set when that
     * count is even. 0x03 (two bits) sets PF; 0x07 (three bits) does not.
     */
    public static boolean pflag_nef_ADD_O8_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_ADD_O16_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_ADC_O8_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_ADC_O16_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_SUB_O8_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_SUB_O16_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_SUB_O32_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }

    /**
     * AF is the carry or borrow into bit 4. XOR of result, source and destination leaves, at each
     * bit, the carry that came into that bit. Example: 0x0F + 0x01 = 0x10, and 0x10 ^ 0x01 ^ 0x0F
     * = 0x1E, which has bit 4 set.
     */
    public static boolean aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg0 ^ reg1 ^ reg2) & 0x10) != 0;
    }
    public static boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg0 ^ reg1 ^ reg2) & 0x10) != 0;
    }
    public static boolean aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg0 ^ reg1 ^ reg2) & 0x10) != 0;
    }
    public static boolean aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg0 ^ reg1 ^ reg2) & 0x10) != 0;
    }
    public static boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg0 ^ reg1 ^ reg2) & 0x10) != 0;
    }
    public static boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg0 ^ reg1 ^ reg2) & 0x10) != 0;
    }
    public static boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg0 ^ reg1 ^ reg2) & 0x10) != 0;
    }

    /**
     * ZF looks at the result masked to the width, so a carry into bit 8 or 16 does not hide a
     * zero. 0xFF + 0x01 = 0x100 sets ZF and CF together.
     */
    public static boolean zflag_nef_ADD_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean zflag_nef_ADD_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean zflag_nef_ADC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean zflag_nef_ADC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean zflag_nef_SUB_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean zflag_nef_SUB_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    /**
     * The O32 forms test the whole int, since the value already has exactly 32 bits.
     */
    public static boolean zflag_nef_SUB_O32_FLAGS_reg0(int reg0) { return reg0 == 0; }

    public static boolean sflag_nef_ADD_O8_FLAGS_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    public static boolean sflag_nef_ADD_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean sflag_nef_ADC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    public static boolean sflag_nef_ADC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean sflag_nef_SUB_O8_FLAGS_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    public static boolean sflag_nef_SUB_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean sflag_nef_SUB_O32_FLAGS_reg0(int reg0) { return reg0 < 0; }

    /**
     * An addition overflows when both operands share a sign that the result does not have. Each
     * XOR with the result has its top bit set when that operand's sign differs from the result's,
     * and both XORs must have it. Example: 0x7F + 0x01 = 0x80, and both XORs have bit 7 set, so OF
     * is set.
     */
    public static boolean oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg2 ^ reg0) & (reg1 ^ reg0) & 0x80) != 0;
    }
    public static boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg2 ^ reg0) & (reg1 ^ reg0) & 0x8000) != 0;
    }
    public static boolean oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg2 ^ reg0) & (reg1 ^ reg0) & 0x80) != 0;
    }
    public static boolean oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg2 ^ reg0) & (reg1 ^ reg0) & 0x8000) != 0;
    }
    /**
     * A subtraction overflows when the operands' signs differ and the result's sign differs from
     * the destination's. Example: 0x80 - 0x01 = 0x7F, where both 0x80 ^ 0x01 and 0x80 ^ 0x7F have
     * bit 7 set.
     */
    public static boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg2 ^ reg1) & (reg2 ^ reg0) & 0x80) != 0;
    }
    public static boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg2 ^ reg1) & (reg2 ^ reg0) & 0x8000) != 0;
    }
    /**
     * Bit 31 is tested through the sign of the int, so no mask is needed.
     */
    public static boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        return ((reg2 ^ reg1) & (reg2 ^ reg0)) < 0;
    }

    // Flags of INC and DEC (CF is left): reg0 the unmasked result

    public static boolean pflag_nef_INC_O8_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_INC_O16_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_INC_O32_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_DEC_O8_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_DEC_O16_FLAGS_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    /**
     * After INC, a carry crossed into bit 4 exactly when the low nibble of the result wrapped to
     * 0, as in 0x0F + 1 = 0x10.
     */
    public static boolean aflag_nef_INC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0; }
    public static boolean aflag_nef_INC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0; }
    public static boolean aflag_nef_INC_O32_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0; }
    /**
     * After DEC, a borrow from bit 4 leaves the low nibble at 0xF, as in 0x10 - 1 = 0x0F.
     */
    public static boolean aflag_nef_DEC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0xF; }
    public static boolean aflag_nef_DEC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0xF; }
    /**
     * ZF of INC masks the result, so 0xFF + 1 = 0x100 counts as zero.
     */
    public static boolean zflag_nef_INC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean zflag_nef_INC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean zflag_nef_INC_O32_FLAGS_reg0(int reg0) { return reg0 == 0; }
    public static boolean zflag_nef_DEC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean zflag_nef_DEC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean sflag_nef_INC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    public static boolean sflag_nef_INC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean sflag_nef_INC_O32_FLAGS_reg0(int reg0) { return reg0 < 0; }
    public static boolean sflag_nef_DEC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    public static boolean sflag_nef_DEC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    /**
     * INC overflows only from the largest positive value, so OF is set exactly when the result is
     * the smallest negative value: 0x7F + 1 = 0x80.
     */
    public static boolean oflag_nef_INC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0x80; }
    public static boolean oflag_nef_INC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0x8000; }
    /**
     * 0x80000000 is Integer.MIN_VALUE, which 0x7FFFFFFF + 1 reaches by wrapping.
     */
    public static boolean oflag_nef_INC_O32_FLAGS_reg0(int reg0) { return reg0 == 0x80000000; }
    /**
     * DEC overflows only from the smallest negative value: 0x80 - 1 = 0x7F. The mask also handles
     * the unmasked result of decrementing 0, which is -1 and masks to 0xFF, not 0x7F.
     */
    public static boolean oflag_nef_DEC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0x7F; }
    public static boolean oflag_nef_DEC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0x7FFF; }

    // Flags of AND, OR, XOR, TEST

    public static boolean cflag_nef_BITWISE_FLAGS_O8() { return false; }
    public static boolean cflag_nef_BITWISE_FLAGS_O16() { return false; }
    public static boolean cflag_nef_BITWISE_FLAGS_O32() { return false; }
    public static boolean oflag_nef_BITWISE_FLAGS_O8() { return false; }
    public static boolean oflag_nef_BITWISE_FLAGS_O16() { return false; }
    public static boolean oflag_nef_BITWISE_FLAGS_O32() { return false; }
    public static boolean pflag_nef_BITWISE_FLAGS_O8_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_BITWISE_FLAGS_O16_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean pflag_nef_BITWISE_FLAGS_O32_reg0(int reg0) { return Integer.bitCount(reg0 & 0xFF) % 2 == 0; }
    public static boolean zflag_nef_BITWISE_FLAGS_O8_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean zflag_nef_BITWISE_FLAGS_O16_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean zflag_nef_BITWISE_FLAGS_O32_reg0(int reg0) { return reg0 == 0; }
    public static boolean sflag_nef_BITWISE_FLAGS_O8_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    public static boolean sflag_nef_BITWISE_FLAGS_O16_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean sflag_nef_BITWISE_FLAGS_O32_reg0(int reg0) { return reg0 < 0; }

    // Shifts: reg1 the count (Java's shifts mask it to 5 bits as the x86 does), reg0 the result

    public static int reg1_nef_SHL_reg1(int reg1) { return reg1 & 0x1F; }
    public static int reg1_nef_SHR_reg1(int reg1) { return reg1 & 0x1F; }
    /**
     * A 16-bit operand shifted left keeps the bit pushed out of the width in bit 16, where the SHL
     * carry method reads it. Any bits above that are removed by the word stores' mask.
     */
    public static int reg0_nef_SHL_reg0_reg1(int reg0, int reg1) { return reg0 << reg1; }
    /**
     * Logical right shift of a zero-extended operand. Zeros fill from the top, so an O8 or O16
     * result needs no mask.
     */
    public static int reg0_nef_SHR_reg0_reg1(int reg0, int reg1) { return reg0 >>> reg1; }
    /**
     * Saves the operand before the shift. The SHL OF method and the SHR CF and OF methods work
     * from this value rather than from the result.
     */
    public static int reg2_nef_SHL_reg0(int reg0) { return reg0; }
    public static int reg2_nef_SHR_reg0(int reg0) { return reg0; }

    /**
     * A count of 0 returns the incoming flag unchanged, which is why every shift flag method also
     * takes the old flag. Otherwise CF is the last bit shifted out, which is bit 16 of the
     * unmasked result. Example: 0x8001 << 1 = 0x10002, so CF is set.
     */
    public static boolean cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(boolean cflag, int reg0, int reg1)
    {
        return reg1 == 0 ? cflag : (reg0 & 0x10000) != 0;
    }
    public static boolean pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(boolean pflag, int reg0, int reg1)
    {
        return reg1 == 0 ? pflag : Integer.bitCount(reg0 & 0xFF) % 2 == 0;
    }
    public static boolean zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(boolean zflag, int reg0, int reg1)
    {
        return reg1 == 0 ? zflag : (reg0 & 0xFFFF) == 0;
    }
    public static boolean sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(boolean sflag, int reg0, int reg1)
    {
        return reg1 == 0 ? sflag : (reg0 & 0x8000) != 0;
    }
    /** OF = MSB of the result XOR CF. */
    public static boolean oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(boolean oflag, int reg2, int reg1)
    {
        // Repeats the shift on the saved operand, so reg1 must already be the masked count. Bit 15
        // of the result is the new MSB and bit 16 the new CF. Example: 0x4000 << 1 = 0x8000 gives
        // bits 1 and 0, so OF is set.
        int result = reg2 << reg1;
        return reg1 == 0 ? oflag : (((result >> 15) ^ (result >> 16)) & 1) != 0;
    }

    public static boolean cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(boolean cflag, int reg2, int reg1)
    {
        // CF is the last bit shifted out, which is bit (count - 1) of the saved operand. The reg1
        // == 0 test keeps the shift distance from being -1. Example: 0x0003 >>> 1 takes CF from
        // bit 0, so CF is set.
        return reg1 == 0 ? cflag : ((reg2 >>> (reg1 - 1)) & 1) != 0;
    }
    public static boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(boolean cflag, int reg2, int reg1)
    {
        return reg1 == 0 ? cflag : ((reg2 >>> (reg1 - 1)) & 1) != 0;
    }
    public static boolean pflag_nef_SHR_O16_FLAGS_pflag_reg0_reg1(boolean pflag, int reg0, int reg1)
    {
        return reg1 == 0 ? pflag : Integer.bitCount(reg0 & 0xFF) % 2 == 0;
    }
    public static boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(boolean pflag, int reg0, int reg1)
    {
        return reg1 == 0 ? pflag : Integer.bitCount(reg0 & 0xFF) % 2 == 0;
    }
    public static boolean zflag_nef_SHR_O16_FLAGS_zflag_reg0_reg1(boolean zflag, int reg0, int reg1)
    {
        return reg1 == 0 ? zflag : (reg0 & 0xFFFF) == 0;
    }
    public static boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(boolean zflag, int reg0, int reg1)
    {
        // The O32 forms test the whole int, since a logical shift leaves no bits outside the
        // width.
        return reg1 == 0 ? zflag : reg0 == 0;
    }
    public static boolean sflag_nef_SHR_O16_FLAGS_sflag_reg0_reg1(boolean sflag, int reg0, int reg1)
    {
        return reg1 == 0 ? sflag : (reg0 & 0x8000) != 0;
    }
    public static boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(boolean sflag, int reg0, int reg1)
    {
        return reg1 == 0 ? sflag : reg0 < 0;
    }
    /** OF = MSB of the original operand. */
    public static boolean oflag_nef_SHR_O16_FLAGS_oflag_reg2_reg1(boolean oflag, int reg2, int reg1)
    {
        return reg1 == 0 ? oflag : (reg2 & 0x8000) != 0;
    }
    public static boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(boolean oflag, int reg2, int reg1)
    {
        // Bit 31 of the operand is read through its sign.
        return reg1 == 0 ? oflag : reg2 < 0;
    }

    // Rotates: reg1 the count, masked to 5 bits and then taken modulo the rotation width

    public static int reg1_nef_ROR_O8_reg1(int reg1) { return reg1 & 0x1F; }
    public static int reg0_nef_ROR_O8_reg0_reg1(int reg0, int reg1)
    {
        // Only count mod 8 matters for an 8-bit rotation. A count of 0 still works: value << 8
        // lands entirely above bit 7, and the final mask removes it. Example: 0x01 rotated right
        // by 1 gives 0x80.
        int count = reg1 & 7, value = reg0 & 0xFF;
        return ((value >>> count) | (value << (8 - count))) & 0xFF;
    }
    public static boolean cflag_nef_ROR_O8_FLAGS_cflag_reg0_reg1(boolean cflag, int reg0, int reg1)
    {
        // The bit rotated out of bit 0 ends up in bit 7 of the result, so CF is read there. With a
        // masked count of 8, 16 or 24 the value is unchanged, and CF becomes its bit 7.
        return reg1 == 0 ? cflag : (reg0 & 0x80) != 0;
    }
    /** OF = XOR of the two top bits of the result. */
    public static boolean oflag_nef_ROR_O8_FLAGS_oflag_reg0_reg1(boolean oflag, int reg0, int reg1)
    {
        // Example: 0x01 rotated right by 1 gives 0x80; bits 7 and 6 are 1 and 0, so OF is set.
        return reg1 == 0 ? oflag : (((reg0 >> 7) ^ (reg0 >> 6)) & 1) != 0;
    }

    /**
     * The flag methods compare this 5-bit count against 0. A count of 17, which rotates the 17
     * bits back to where they started, is therefore not treated as 0 there.
     */
    public static int reg1_nef_RCL_O16_reg1(int reg1) { return reg1 & 0x1F; }
    public static int reg1_nef_RCR_O16_reg1(int reg1) { return reg1 & 0x1F; }
    /** The 17-bit value CF:reg0 rotated left; the new CF is bit 16. */
    public static int reg0_nef_RCL_O16_reg1_reg0_cflag(int reg1, int reg0, boolean cflag)
    {
        // The operand is taken mod 17 bits, with CF placed in bit 16. A count of 0 still works,
        // because value >>> 17 is 0 for any 17-bit value. Example: operand 0x8000 with CF 0,
        // rotated left by 1, gives 0x10000, so the new CF is 1 and the word is 0x0000.
        int count = (reg1 & 0x1F) % 17, value = (reg0 & 0xFFFF) | (cflag ? 0x10000 : 0);
        return ((value << count) | (value >>> (17 - count))) & 0x1FFFF;
    }
    /** The 17-bit value CF:reg0 rotated right; the new CF is bit 16. */
    public static int reg0_nef_RCR_O16_reg1_reg0_cflag(int reg1, int reg0, boolean cflag)
    {
        // value << (17 - count) carries the low bits to the top, and the mask trims the result to
        // 17 bits. Example: operand 0x0001 with CF 1, rotated right by 1, gives 0x18000: the word
        // is 0x8000 and the new CF is 1.
        int count = (reg1 & 0x1F) % 17, value = (reg0 & 0xFFFF) | (cflag ? 0x10000 : 0);
        return ((value >>> count) | (value << (17 - count))) & 0x1FFFF;
    }
    /** CF:reg0 before the rotation, for OF. */
    public static int reg2_nef_RCR_O16_reg0_cflag(int reg0, boolean cflag)
    {
        // Has to run before the rotation and before CF is stored, because it captures the old CF
        // that the RCR OF method needs.
        return (reg0 & 0xFFFF) | (cflag ? 0x10000 : 0);
    }
    /**
     * reg0 here must be the 17-bit rotation result, not the stored word, since the new CF sits in
     * its bit 16.
     */
    public static boolean cflag_nef_RCL_O16_FLAGS_cflag_reg0_reg1(boolean cflag, int reg0, int reg1)
    {
        return reg1 == 0 ? cflag : (reg0 & 0x10000) != 0;
    }
    public static boolean cflag_nef_RCR_O16_FLAGS_cflag_reg0_reg1(boolean cflag, int reg0, int reg1)
    {
        return reg1 == 0 ? cflag : (reg0 & 0x10000) != 0;
    }
    /** OF = MSB of the result XOR the new CF. */
    public static boolean oflag_nef_RCL_O16_FLAGS_oflag_reg0_reg1(boolean oflag, int reg0, int reg1)
    {
        return reg1 == 0 ? oflag : (((reg0 >> 15) ^ (reg0 >> 16)) & 1) != 0;
    }
    /** OF = MSB of the operand XOR the old CF. */
    public static boolean oflag_nef_RCR_O16_FLAGS_oflag_reg1_reg2(boolean oflag, int reg1, int reg2)
    {
        // Reads bits 15 and 16 of the value saved before the rotation, which are the operand's MSB
        // and the old CF.
        return reg1 == 0 ? oflag : (((reg2 >> 15) ^ (reg2 >> 16)) & 1) != 0;
    }

    // Multiply and divide: reg0 the operand, AX (and DX) the other

    public static int eax_nef_MUL_O16_reg0_eax(int reg0, int eax)
    {
        // The product can reach 0xFFFE0001, which exceeds the int range, but its low 32 bits are
        // still exact. The AX half here and the DX half taken by the unsigned shift are therefore
        // both correct. Example: 0xFFFF * 0xFFFF gives AX 0x0001 and DX 0xFFFE.
        return (eax & ~0xFFFF) | (((reg0 & 0xFFFF) * (eax & 0xFFFF)) & 0xFFFF);
    }
    /**
     * Reads AX through eax, so it must get EAX from before the AX method's result is stored. The
     * CF and OF methods need the same.
     */
    public static int edx_nef_MUL_O16_edx_reg0_eax(int edx, int reg0, int eax)
    {
        return (edx & ~0xFFFF) | (((reg0 & 0xFFFF) * (eax & 0xFFFF)) >>> 16);
    }
    /**
     * CF and OF are both set whenever the upper half of the product is non-zero, that is, whenever
     * the product does not fit in AX.
     */
    public static boolean cflag_nef_MUL_O16_reg0_eax(int reg0, int eax)
    {
        return ((reg0 & 0xFFFF) * (eax & 0xFFFF)) >>> 16 != 0;
    }
    public static boolean oflag_nef_MUL_O16_reg0_eax(int reg0, int eax)
    {
        return ((reg0 & 0xFFFF) * (eax & 0xFFFF)) >>> 16 != 0;
    }

    public static int eax_nef_IMULA_O16_reg0_eax(int reg0, int eax)
    {
        // The short casts sign-extend both operands, and their product, at most 2^30 in size,
        // always fits in an int. Its low 16 bits become AX.
        return (eax & ~0xFFFF) | (((short) reg0 * (short) eax) & 0xFFFF);
    }
    public static int edx_nef_IMULA_O16_edx_reg0_eax(int edx, int reg0, int eax)
    {
        // The unsigned shift takes the upper 16 bits of the signed product for DX. For example, -2
        // = 0xFFFFFFFE gives DX 0xFFFF.
        return (edx & ~0xFFFF) | (((short) reg0 * (short) eax) >>> 16);
    }
    public static boolean cflag_nef_IMULA_O16_reg0_eax(int reg0, int eax)
    {
        // The product fits in 16 bits exactly when casting it to short leaves it unchanged. 0x7FFF
        // * 2 = 0xFFFE fails this test, while -1 * 2 passes it.
        int product = (short) reg0 * (short) eax;
        return product != (short) product;
    }
    public static boolean oflag_nef_IMULA_O16_reg0_eax(int reg0, int eax)
    {
        int product = (short) reg0 * (short) eax;
        return product != (short) product;
    }

    /** DX:AX / reg0 unsigned into AX; #DE on a zero divisor or a quotient past 0xFFFF. */
    public static int eax_nef_DIV_O16_edx_eax_reg0(int edx, int eax, int reg0)
    {
        // DX is placed above AX in a long, so the dividend is unsigned. The zero test runs before
        // the division, so Java never divides by zero. A quotient that is too large faults too:
        // 0x00010000 / 1 = 0x10000 raises DIVIDE_ERROR. Example: 100 / 7 gives AX 14.
        long dividend = ((edx & 0xFFFFL) << 16) | (eax & 0xFFFF), divisor = reg0 & 0xFFFF;
        if (divisor == 0 || dividend / divisor > 0xFFFF)
            throw new ProcessorException(ProcessorException.DIVIDE_ERROR);
        return (eax & ~0xFFFF) | (int) (dividend / divisor);
    }
    /** DX:AX % reg0 unsigned into DX, with the faults of the quotient. */
    public static int edx_nef_DIV_O16_reg0_eax_edx(int reg0, int eax, int edx)
    {
        // Repeats the quotient checks, so it faults on the same inputs as the AX method, whichever
        // of the two runs first. Both methods need DX and AX from before either is stored.
        // Example: 100 % 7 leaves DX 2.
        long dividend = ((edx & 0xFFFFL) << 16) | (eax & 0xFFFF), divisor = reg0 & 0xFFFF;
        if (divisor == 0 || dividend / divisor > 0xFFFF)
            throw new ProcessorException(ProcessorException.DIVIDE_ERROR);
        return (edx & ~0xFFFF) | (int) (dividend % divisor);
    }

    // Near jumps and conditional jumps: eip the next instruction's, reg0 the displacement

    public static int eip_nef_EIP_UPDATE_eip_x86length(int eip, int x86length) { return (eip + x86length) & 0xFFFF; }
    /**
     * eip must already be the next instruction's IP. The byte cast sign-extends the displacement,
     * so 0xFE jumps back 2, and IP 0x0000 with displacement 0xFE wraps to 0xFFFE.
     */
    public static int eip_nef_JUMP_O8_eip_reg0(int eip, int reg0) { return (eip + (byte) reg0) & 0xFFFF; }
    /**
     * The displacement may arrive zero-extended; after the mask this equals a signed add. IP
     * 0x0100 + 0xFFFE gives 0x00FE.
     */
    public static int eip_nef_JUMP_O16_eip_reg0(int eip, int reg0) { return (eip + reg0) & 0xFFFF; }
    public static int eip_nef_JUMP_ABS_O16_reg0(int reg0) { return reg0 & 0xFFFF; }
    /**
     * A conditional jump returns the fall-through IP when its condition fails, so the block stores
     * the result either way. JA jumps only when CF and ZF are both clear.
     */
    public static int eip_nef_JA_O8_eip_reg0_cflag_zflag(int eip, int reg0, boolean cflag, boolean zflag)
    {
        return (!cflag && !zflag ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    public static int eip_nef_JNA_O8_eip_reg0_cflag_zflag(int eip, int reg0, boolean cflag, boolean zflag)
    {
        return (cflag || zflag ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    public static int eip_nef_JC_O8_eip_reg0_cflag(int eip, int reg0, boolean cflag)
    {
        return (cflag ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    public static int eip_nef_JNC_O8_eip_reg0_cflag(int eip, int reg0, boolean cflag)
    {
        return (!cflag ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    public static int eip_nef_JNC_O16_eip_reg0_cflag(int eip, int reg0, boolean cflag)
    {
        return (!cflag ? eip + reg0 : eip) & 0xFFFF;
    }
    public static int eip_nef_JZ_O8_eip_reg0_zflag(int eip, int reg0, boolean zflag)
    {
        return (zflag ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    public static int eip_nef_JZ_O16_eip_reg0_zflag(int eip, int reg0, boolean zflag)
    {
        return (zflag ? eip + reg0 : eip) & 0xFFFF;
    }
    public static int eip_nef_JNZ_O8_eip_reg0_zflag(int eip, int reg0, boolean zflag)
    {
        return (!zflag ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    public static int eip_nef_JNZ_O16_eip_reg0_zflag(int eip, int reg0, boolean zflag)
    {
        return (!zflag ? eip + reg0 : eip) & 0xFFFF;
    }
    /**
     * Jumps when SF differs from OF, which after a CMP means signed less-than.
     */
    public static int eip_nef_JL_O8_eip_reg0_oflag_sflag(int eip, int reg0, boolean oflag, boolean sflag)
    {
        return (sflag != oflag ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    public static int eip_nef_JNL_O8_eip_reg0_oflag_sflag(int eip, int reg0, boolean oflag, boolean sflag)
    {
        return (sflag == oflag ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    public static int eip_nef_JG_O8_eip_reg0_zflag_sflag_oflag(int eip, int reg0, boolean zflag, boolean sflag, boolean oflag)
    {
        return (!zflag && sflag == oflag ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    /**
     * Tests CX alone rather than all of ECX, and does not change it.
     */
    public static int eip_nef_JCXZ_eip_reg0_ecx(int eip, int reg0, int ecx)
    {
        return ((ecx & 0xFFFF) == 0 ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    /** ecx is CX before LOOP decrements it. */
    public static int eip_nef_LOOP_CX_eip_reg0_ecx(int eip, int reg0, int ecx)
    {
        // Tests what CX will be after the decrement, computed from the value before it. This
        // method and the ECX method below must therefore read the same old ECX. Example: CX 1
        // falls through, while CX 0 becomes 0xFFFF and jumps.
        return (((ecx - 1) & 0xFFFF) != 0 ? eip + (byte) reg0 : eip) & 0xFFFF;
    }
    /**
     * Decrements only CX, wrapping from 0 to 0xFFFF, and keeps bits 16-31 of ECX.
     */
    public static int ecx_nef_LOOP_CX_ecx(int ecx) { return (ecx & ~0xFFFF) | ((ecx - 1) & 0xFFFF); }

    // Stack: a push writes at SP - size, a pop reads at SP; the esp methods give the new ESP

    public static void memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(Segment ss, int reg0, int esp)
    {
        // Writes at the decremented offset while ESP still holds the old value. The esp method
        // applies the same decrement, so the write has to come first. Example: SP 0x0000 writes at
        // 0xFFFE, and SP becomes 0xFFFE.
        ss.setWord((esp - 2) & 0xFFFF, reg0);
    }
    public static void memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(Segment ss, int reg0, int esp)
    {
        // A 32-bit push on the 16-bit stack moves SP by 4 and wraps only the offset's low 16 bits.
        ss.setDoubleWord((esp - 4) & 0xFFFF, reg0);
    }
    public static int esp_nef_PUSH_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp - 2) & 0xFFFF); }
    public static int esp_nef_PUSH_O32_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp - 4) & 0xFFFF); }
    /**
     * Reads at SP itself. The matching reg1 method returns the incremented ESP instead of storing
     * it, so reg0 carries the popped value and reg1 the new ESP.
     */
    public static int reg0_hef_POP_O16_A16_ss_esp(Segment ss, int esp) { return ss.getWord(esp & 0xFFFF); }
    public static int reg0_hef_POP_O32_A16_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp & 0xFFFF); }
    /**
     * SP 0xFFFE pops to 0x0000, and bits 16-31 of ESP are kept.
     */
    public static int reg1_nef_POP_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp + 2) & 0xFFFF); }
    public static int reg1_nef_POP_O32_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp + 4) & 0xFFFF); }

    public static void memorywrite_hef_PUSHF_O16_A16_ss_reg0_esp(Segment ss, int reg0, int esp)
    {
        ss.setWord((esp - 2) & 0xFFFF, reg0);
    }
    public static int esp_nef_PUSHF_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp - 2) & 0xFFFF); }
    /**
     * The popped word goes to reg0, where the STORE0_FLAGS methods split it into flags.
     */
    public static int reg0_hef_POPF_O16_A16_ss_esp(Segment ss, int esp) { return ss.getWord(esp & 0xFFFF); }
    public static int esp_nef_POPF_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp + 2) & 0xFFFF); }

    /** Pushes AX, CX, DX, BX, the original SP, BP, SI, DI. */
    public static void memorywrite_hef_PUSHA_A16_edi_esi_ebp_ebx_edx_ecx_eax_ss_esp(int edi, int esi, int ebp, int ebx,
        int edx, int ecx, int eax, Segment ss, int esp)
    {
        // The array order is the push order: AX goes to SP - 2, and DI, last, goes to SP - 16. esp
        // is the value from before any push, and it is also what gets stored in the SP slot at SP
        // - 10.
        int[] words = {eax, ecx, edx, ebx, esp, ebp, esi, edi};
        for (int i = 0; i < words.length; i++)
            ss.setWord((esp - 2 * (i + 1)) & 0xFFFF, words[i]);
    }
    /**
     * Moves SP down by the 16 bytes that the PUSHA method wrote. That method reads the old ESP, so
     * this update has to come after it.
     */
    public static int esp_nef_PUSHA_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp - 16) & 0xFFFF); }
    /** POPA: each register from its slot of the frame at SP (DI, SI, BP, skipped SP, BX, DX, CX, AX). */
    public static int edi_hef_POPA_A16_edi_ss_esp(int edi, Segment ss, int esp)
    {
        // Each POPA method reads its own slot at a fixed offset from the unchanged SP, so they may
        // run in any order as long as the esp method runs last. Offset +6 holds the pushed SP and
        // is never read.
        return (edi & ~0xFFFF) | ss.getWord(esp & 0xFFFF);
    }
    public static int esi_hef_POPA_A16_esi_ss_esp(int esi, Segment ss, int esp)
    {
        return (esi & ~0xFFFF) | ss.getWord((esp + 2) & 0xFFFF);
    }
    public static int ebp_hef_POPA_A16_ebp_ss_esp(int ebp, Segment ss, int esp)
    {
        return (ebp & ~0xFFFF) | ss.getWord((esp + 4) & 0xFFFF);
    }
    public static int ebx_hef_POPA_A16_ebx_ss_esp(int ebx, Segment ss, int esp)
    {
        return (ebx & ~0xFFFF) | ss.getWord((esp + 8) & 0xFFFF);
    }
    public static int edx_hef_POPA_A16_edx_ss_esp(int edx, Segment ss, int esp)
    {
        return (edx & ~0xFFFF) | ss.getWord((esp + 10) & 0xFFFF);
    }
    public static int ecx_hef_POPA_A16_ecx_ss_esp(int ecx, Segment ss, int esp)
    {
        return (ecx & ~0xFFFF) | ss.getWord((esp + 12) & 0xFFFF);
    }
    public static int eax_hef_POPA_A16_eax_ss_esp(int eax, Segment ss, int esp)
    {
        return (eax & ~0xFFFF) | ss.getWord((esp + 14) & 0xFFFF);
    }
    public static int esp_nef_POPA_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp + 16) & 0xFFFF); }

    /** ENTER's pushes: BP, then for a nesting level above 0 the outer frame pointers and the new BP. */
    public static void memorywrite_hef_ENTER_O16_A16_ss_ebp_esp_reg1(Segment ss, int ebp, int esp, int reg1)
    {
        // level is the nesting operand masked to 5 bits. frame is the value the new BP will get,
        // which is SP after the old BP has been pushed. At level 0, BP at SP - 2 is the only word
        // written.
        int level = reg1 & 0x1F, sp = esp - 2, frame = sp, bp = ebp;
        ss.setWord(sp & 0xFFFF, ebp);
        if (level == 0)
            return;
        // For a level L above 0, the loop copies L - 1 words from the outer frame, stepping BP and
        // SP down 2 bytes at a time; the frame value is pushed afterwards, L + 1 words in all.
        // Example at level 2: old BP goes to SP - 2, the word at BP - 2 goes to SP - 4, and frame
        // goes to SP - 6.
        for (int i = 1; i < level; i++)
        {
            bp -= 2;
            sp -= 2;
            ss.setWord(sp & 0xFFFF, ss.getWord(bp & 0xFFFF));
        }
        ss.setWord((sp - 2) & 0xFFFF, frame);
    }
    /** SP after ENTER reg0 (frame size), reg1 (nesting level). */
    public static int esp_nef_ENTER_O16_A16_esp_reg0_reg1(int esp, int reg0, int reg1)
    {
        // Matches the words written by the push method: 2 bytes for BP, 2 per nesting level, then
        // the frame size. Example: SP 0x1000 with size 8 and level 2 gives 0x1000 - 2 - 4 - 8 =
        // 0x0FF2.
        return (esp & ~0xFFFF) | ((esp - 2 - 2 * (reg1 & 0x1F) - (reg0 & 0xFFFF)) & 0xFFFF);
    }
    /**
     * Takes ESP from before ENTER, so it must be called before the new SP is stored.
     */
    public static int ebp_nef_ENTER_O16_A16_ebp_esp(int ebp, int esp) { return (ebp & ~0xFFFF) | ((esp - 2) & 0xFFFF); }
    /**
     * Loads BP from the word at the current BP. The esp method needs that same current BP, so it
     * has to read EBP before this result is stored.
     */
    public static int ebp_hef_LEAVE_O16_A16_ss_ebp(Segment ss, int ebp)
    {
        return (ebp & ~0xFFFF) | ss.getWord(ebp & 0xFFFF);
    }
    /**
     * SP ends just past the popped word: BP 0x0FFE gives SP 0x1000.
     */
    public static int esp_nef_LEAVE_O16_A16_esp_ebp(int esp, int ebp) { return (esp & ~0xFFFF) | ((ebp + 2) & 0xFFFF); }

    // Calls and returns

    public static void memorywrite_hef_CALL_O16_A16_ss_esp_eip(Segment ss, int esp, int eip)
    {
        // eip must already be the return address, the IP after the call. The push uses the old
        // ESP, and the target method adds reg0 to this same eip.
        ss.setWord((esp - 2) & 0xFFFF, eip);
    }
    public static int esp_nef_CALL_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp - 2) & 0xFFFF); }
    /**
     * The relative target is the return IP plus the displacement, wrapped to 16 bits.
     */
    public static int eip_nef_CALL_O16_A16_eip_reg0(int eip, int reg0) { return (eip + reg0) & 0xFFFF; }
    public static void memorywrite_hef_CALL_ABS_O16_A16_ss_eip_esp(Segment ss, int eip, int esp)
    {
        ss.setWord((esp - 2) & 0xFFFF, eip);
    }
    public static int esp_nef_CALL_ABS_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp - 2) & 0xFFFF); }
    public static int eip_nef_CALL_ABS_O16_A16_reg0(int reg0) { return reg0 & 0xFFFF; }

    /** Far CALL, first part: pushes the old CS at SP - 2; returns the new CS. */
    public static Segment cs_hef_CALL_FAR_O16_A16_reg1_ss_esp_cs(int reg1, Segment ss, int esp, Segment cs)
    {
        // Reads the old CS selector for the push before loadRealMode yields the new segment. The
        // second method writes the return IP at SP - 4, so both methods must see ESP from before
        // the esp method runs.
        ss.setWord((esp - 2) & 0xFFFF, cs.getSelector());
        return cs.loadRealMode(reg1);
    }
    /** Far CALL, second part: pushes the return IP at SP - 4. */
    public static void memorywrite_hef_CALL_FAR_O16_A16_ss_eip_esp(Segment ss, int eip, int esp)
    {
        ss.setWord((esp - 4) & 0xFFFF, eip);
    }
    public static int esp_nef_CALL_FAR_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp - 4) & 0xFFFF); }
    public static int eip_nef_CALL_FAR_O16_A16_reg0(int reg0) { return reg0 & 0xFFFF; }
    public static Segment cs_hef_JUMP_FAR_O16_reg1_cs(int reg1, Segment cs) { return cs.loadRealMode(reg1); }
    public static int eip_nef_JUMP_FAR_O16_reg0(int reg0) { return reg0 & 0xFFFF; }

    public static int eip_hef_RET_O16_A16_ss_esp(Segment ss, int esp) { return ss.getWord(esp & 0xFFFF); }
    public static int esp_nef_RET_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp + 2) & 0xFFFF); }
    public static int eip_hef_RET_IW_O16_A16_ss_esp(Segment ss, int esp) { return ss.getWord(esp & 0xFFFF); }
    /**
     * Besides the 2-byte return IP, it also releases reg0 bytes of arguments: SP 0x0FF0 with RET 4
     * gives 0x0FF6.
     */
    public static int esp_nef_RET_IW_O16_A16_reg0_esp(int reg0, int esp)
    {
        return (esp & ~0xFFFF) | ((esp + 2 + reg0) & 0xFFFF);
    }
    /** Far RET: IP from SP. */
    public static int eip_hef_RET_FAR_O16_A16_ss_esp(Segment ss, int esp) { return ss.getWord(esp & 0xFFFF); }
    /** Far RET: CS from SP + 2. */
    public static Segment cs_hef_RET_FAR_O16_A16_cs_ss_esp(Segment cs, Segment ss, int esp)
    {
        // Both far-RET readers use the same SP, so the esp method, which adds 4, has to come after
        // them.
        return cs.loadRealMode(ss.getWord((esp + 2) & 0xFFFF));
    }
    public static int esp_nef_RET_FAR_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp + 4) & 0xFFFF); }

    // INT and IRET: the vector table at idtr holds IP then CS at vector * 4

    /** INT: the new IP from the vector table. */
    public static int eip_hef_INT_O16_A16_idtr_reg0(Segment idtr, int reg0) { return idtr.getWord((reg0 & 0xFF) * 4); }
    /** INT: reads the new CS from the vector table, then pushes the old CS at SP - 4. */
    public static Segment cs_hef_INT_O16_A16_idtr_reg0_ss_esp_cs(Segment idtr, int reg0, Segment ss, int esp, Segment cs)
    {
        // Reads the vector's CS word at vector * 4 + 2, and takes the old selector from cs for the
        // push at SP - 4. Example: vector 0x21 reads IP at 0x84 and CS at 0x86.
        int selector = idtr.getWord((reg0 & 0xFF) * 4 + 2);
        ss.setWord((esp - 4) & 0xFFFF, cs.getSelector());
        return cs.loadRealMode(selector);
    }
    /** INT: pushes FLAGS at SP - 2 and the return IP at SP - 6. */
    public static void memorywrite_hef_INT_O16_A16_eip_esp_ss_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(int eip,
        int esp, Segment ss, int cflag, int pflag, int aflag, int zflag, int sflag, int tflag, int iflag, int dflag,
        int oflag, int iopl, int ntflag)
    {
        // FLAGS is rebuilt from the 0/1 inputs through the FLAGS load method. INT's three words
        // then lie at SP - 2 (FLAGS), SP - 4 (CS) and SP - 6 (IP), all counted from the old ESP.
        ss.setWord((esp - 2) & 0xFFFF, reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(
            cflag, pflag, aflag, zflag, sflag, tflag, iflag, dflag, oflag, iopl, ntflag));
        ss.setWord((esp - 6) & 0xFFFF, eip);
    }
    /**
     * SP drops by 6 for the three words the INT methods wrote, so it has to be stored after them.
     */
    public static int esp_nef_INT_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp - 6) & 0xFFFF); }
    /**
     * Clearing TF and IF has to come after the FLAGS push, which reads their old values.
     */
    public static boolean tflag_nef_INT_O16_A16() { return false; }
    public static boolean iflag_nef_INT_O16_A16() { return false; }
    public static boolean acflag_nef_INT_O16_A16() { return false; }

    /** IRET: IP from SP. */
    public static int eip_hef_IRET_O16_A16_ss_esp(Segment ss, int esp) { return ss.getWord(esp & 0xFFFF); }
    /** IRET: CS from SP + 2. */
    public static Segment cs_hef_IRET_O16_A16_cs_ss_esp(Segment cs, Segment ss, int esp)
    {
        // IRET reads IP, CS and FLAGS from SP, SP + 2 and SP + 4, which is INT's layout read
        // upward. All three use ESP from before the esp method adds 6.
        return cs.loadRealMode(ss.getWord((esp + 2) & 0xFFFF));
    }
    /** IRET: FLAGS from SP + 4. */
    public static int reg0_hef_IRET_O16_A16_ss_esp(Segment ss, int esp) { return ss.getWord((esp + 4) & 0xFFFF); }
    public static int esp_nef_IRET_O16_A16_esp(int esp) { return (esp & ~0xFFFF) | ((esp + 6) & 0xFFFF); }

    // Segment registers

    public static Segment seg0_nef_LOAD_SEG_CS_cs(Segment cs) { return cs; }
    public static Segment seg0_nef_LOAD_SEG_DS_ds(Segment ds) { return ds; }
    public static Segment seg0_nef_LOAD_SEG_ES_es(Segment es) { return es; }
    public static Segment seg0_nef_LOAD_SEG_SS_ss(Segment ss) { return ss; }
    public static int reg0_hef_LOAD0_CS_cs(Segment cs) { return cs.getSelector(); }
    public static int reg0_hef_LOAD0_DS_ds(Segment ds) { return ds.getSelector(); }
    public static int reg0_hef_LOAD0_ES_es(Segment es) { return es.getSelector(); }
    public static int reg0_hef_LOAD0_FS_fs(Segment fs) { return fs.getSelector(); }
    public static int reg0_hef_LOAD0_GS_gs(Segment gs) { return gs.getSelector(); }
    public static int reg0_hef_LOAD0_SS_ss(Segment ss) { return ss.getSelector(); }
    /**
     * A segment register write goes through loadRealMode, and the Segment it returns is what the
     * block stores back as ds.
     */
    public static Segment ds_hef_STORE0_DS_reg0_ds(int reg0, Segment ds) { return ds.loadRealMode(reg0); }
    public static Segment ds_hef_STORE1_DS_reg1_ds(int reg1, Segment ds) { return ds.loadRealMode(reg1); }
    public static Segment es_hef_STORE0_ES_reg0_es(int reg0, Segment es) { return es.loadRealMode(reg0); }
    public static Segment es_hef_STORE1_ES_reg1_es(int reg1, Segment es) { return es.loadRealMode(reg1); }
    public static Segment fs_hef_STORE0_FS_reg0_fs(int reg0, Segment fs) { return fs.loadRealMode(reg0); }
    public static Segment gs_hef_STORE0_GS_reg0_gs(int reg0, Segment gs) { return gs.loadRealMode(reg0); }
    public static Segment ss_hef_STORE0_SS_reg0_ss(int reg0, Segment ss) { return ss.loadRealMode(reg0); }

    // FLAGS: built from 0/1 inputs (bit 1 always set), decoded from a popped word; CLI, STI, CLD

    public static int reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(int cflag,
        int pflag, int aflag, int zflag, int sflag, int tflag, int iflag, int dflag, int oflag, int iopl, int ntflag)
    {
        // Bit 1 is forced to 1, and each flag lands on its FLAGS bit. Every input must be 0 or 1,
        // and iopl 0-3, or it would spill into the next field. Example: CF 1 and ZF 1 with the
        // rest 0 give 0x0043.
        return cflag | 2 | (pflag << 2) | (aflag << 4) | (zflag << 6) | (sflag << 7) | (tflag << 8) | (iflag << 9)
            | (dflag << 10) | (oflag << 11) | ((iopl & 3) << 12) | (ntflag << 14);
    }
    public static int eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(int eax, boolean cflag, boolean pflag,
        boolean aflag, boolean zflag, boolean sflag)
    {
        // Packs SF, ZF, AF, PF and CF, with bit 1 set, into AH and keeps the rest of EAX. CF and
        // ZF set give AH 0x43.
        int ah = (cflag ? 1 : 0) | 2 | (pflag ? 4 : 0) | (aflag ? 0x10 : 0) | (zflag ? 0x40 : 0) | (sflag ? 0x80 : 0);
        return (eax & ~0xFF00) | (ah << 8);
    }
    /**
     * Each of these picks one bit of the popped word, undoing the FLAGS load. Bits 1, 3, 5 and 15
     * are not read.
     */
    public static boolean cflag_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 & 1) != 0; }
    public static boolean pflag_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 & (1 << 2)) != 0; }
    public static boolean aflag_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 & (1 << 4)) != 0; }
    public static boolean zflag_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 & (1 << 6)) != 0; }
    public static boolean sflag_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 & (1 << 7)) != 0; }
    public static boolean tflag_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 & (1 << 8)) != 0; }
    public static boolean iflag_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 & (1 << 9)) != 0; }
    public static boolean dflag_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 & (1 << 10)) != 0; }
    public static boolean oflag_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 & (1 << 11)) != 0; }
    /**
     * IOPL is the two-bit field in bits 12-13: 0x3000 gives 3.
     */
    public static int iopl_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 >> 12) & 3; }
    public static boolean ntflag_nef_STORE0_FLAGS_reg0(int reg0) { return (reg0 & (1 << 14)) != 0; }
    public static boolean iflag_nef_CLI() { return false; }
    public static boolean iflag_nef_STI() { return true; }
    public static boolean dflag_nef_CLD() { return false; }

    // String instructions: SI and DI step by the operand size, down when DF is set

    public static void memorywrite_hef_MOVSB_A16_es_edi_seg0_esi(Segment es, int edi, Segment seg0, int esi)
    {
        // The destination segment comes in as es and the source segment as seg0, and both offsets
        // are the low 16 bits of DI and SI.
        es.setByte(edi & 0xFFFF, seg0.getByte(esi & 0xFFFF));
    }
    public static int esi_nef_MOVSB_A16_dflag_esi(boolean dflag, int esi)
    {
        // SI and DI step separately and wrap in their low 16 bits. SI 0xFFFF with DF clear becomes
        // 0x0000; with DF set it becomes 0xFFFE.
        return (esi & ~0xFFFF) | ((esi + (dflag ? -1 : 1)) & 0xFFFF);
    }
    public static int edi_nef_MOVSB_A16_dflag_edi(boolean dflag, int edi)
    {
        return (edi & ~0xFFFF) | ((edi + (dflag ? -1 : 1)) & 0xFFFF);
    }
    public static int eax_hef_LODSB_A16_eax_seg0_esi(int eax, Segment seg0, int esi)
    {
        // Replaces AL alone; the word form replaces AX.
        return (eax & ~0xFF) | seg0.getByte(esi & 0xFFFF);
    }
    public static int esi_nef_LODSB_A16_esi_dflag(int esi, boolean dflag)
    {
        return (esi & ~0xFFFF) | ((esi + (dflag ? -1 : 1)) & 0xFFFF);
    }
    public static int eax_hef_LODSW_A16_eax_seg0_esi(int eax, Segment seg0, int esi)
    {
        return (eax & ~0xFFFF) | seg0.getWord(esi & 0xFFFF);
    }
    public static int esi_nef_LODSW_A16_esi_dflag(int esi, boolean dflag)
    {
        // The word form moves SI by 2: SI 0x0001 with DF set wraps to 0xFFFF.
        return (esi & ~0xFFFF) | ((esi + (dflag ? -2 : 2)) & 0xFFFF);
    }
    public static void memorywrite_hef_STOSB_A16_es_reg0_edi(Segment es, int reg0, int edi)
    {
        es.setByte(edi & 0xFFFF, reg0);
    }
    public static int edi_nef_STOSB_A16_edi_dflag(int edi, boolean dflag)
    {
        return (edi & ~0xFFFF) | ((edi + (dflag ? -1 : 1)) & 0xFFFF);
    }

    // I/O: reg0 the port, reg1 the data

    public static void ioportwrite_hef_OUT_O8_reg0_reg1_ioports(int reg0, int reg1, IOPortHandler ioports)
    {
        // The port number is cut to 16 bits before the write, and the data is passed on as given.
        ioports.ioPortWriteByte(reg0 & 0xFFFF, reg1);
    }
}
