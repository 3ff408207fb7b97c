/*
 * Each public method computes one microcode's effect on the single destination its name starts
 * with, from values the calling block passes in, or performs one memory or port write. The class
 * holds no state. Blocks chain the methods: loads and address methods fill reg0, reg1 and addr0,
 * and the reg2 copies keep the original destination. Arithmetic and shift methods return unmasked
 * results, the flag methods derive each flag from those, and the stores splice a result back into
 * its full register. Where one instruction is split across methods, such as a push's write and its
 * ESP update, LOOP's decrement and its branch, or LEAVE's pop and its SP, every part takes the
 * values from before the instruction, so a block must compute all parts before storing any. Faults
 * leave as exceptions: ProcessorException for a divide error or a jump target past CS's limit, or
 * whatever the Segment loads and accessors and the port permission check throw.
 */
package org.rendador.emulator.memory.codeblock.fastcompiler.prot;

import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The protected-mode microcodes the blocks compute through, one static method each, named
 * {@code <result>_<nef|hef>_<MICROCODE>_<inputs...>}. Conventions shared with the blocks: 8- and
 * 16-bit loads return zero-extended values and the arithmetic does not mask, so the 8- and 16-bit
 * flag methods see the carry or borrow above the operand; shift and rotate flag methods take the
 * old flag and return it when the masked count is 0; immediates arrive as they stand in the
 * microcode table and loads mask them to their width; A16 stack operations use and change only SP.
 */
public class ProtectedModeUCodeStaticMethods
{
    // Immediates and register loads

    public static int reg0_nef_LOAD0_IB_immediate(int immediate) { return immediate & 0xFF; }
    /**
     * IW masks to 16 bits, so an immediate held sign-extended in the table, such as 0xFFFFFFFE,
     * loads as 0xFFFE.
     */
    public static int reg0_nef_LOAD0_IW_immediate(int immediate) { return immediate & 0xFFFF; }
    /**
     * A doubleword immediate is used whole, sign bit included.
     */
    public static int reg0_nef_LOAD0_ID_immediate(int immediate) { return immediate; }
    public static int reg1_nef_LOAD1_IB_immediate(int immediate) { return immediate & 0xFF; }
    public static int reg1_nef_LOAD1_IW_immediate(int immediate) { return immediate & 0xFFFF; }
    public static int reg1_nef_LOAD1_ID_immediate(int immediate) { return immediate; }
    public static int reg2_nef_LOAD2_IB_immediate(int immediate) { return immediate & 0xFF; }

    public static int reg0_nef_LOAD0_AL_eax(int eax) { return eax & 0xFF; }
    /**
     * The arithmetic shift may bring in sign bits, but the mask drops them: EAX 0x89ABCDEF gives
     * 0xCD.
     */
    public static int reg0_nef_LOAD0_AH_eax(int eax) { return (eax >> 8) & 0xFF; }
    /**
     * Word and byte register loads are zero-extended, the form the 8- and 16-bit flag methods
     * expect.
     */
    public static int reg0_nef_LOAD0_AX_eax(int eax) { return eax & 0xFFFF; }
    public static int reg0_nef_LOAD0_EAX_eax(int eax) { return eax; }
    public static int reg0_nef_LOAD0_BL_ebx(int ebx) { return ebx & 0xFF; }
    public static int reg0_nef_LOAD0_BH_ebx(int ebx) { return (ebx >> 8) & 0xFF; }
    public static int reg0_nef_LOAD0_BX_ebx(int ebx) { return ebx & 0xFFFF; }
    public static int reg0_nef_LOAD0_EBX_ebx(int ebx) { return ebx; }
    public static int reg0_nef_LOAD0_CL_ecx(int ecx) { return ecx & 0xFF; }
    public static int reg0_nef_LOAD0_CH_ecx(int ecx) { return (ecx >> 8) & 0xFF; }
    public static int reg0_nef_LOAD0_CX_ecx(int ecx) { return ecx & 0xFFFF; }
    public static int reg0_nef_LOAD0_ECX_ecx(int ecx) { return ecx; }
    public static int reg0_nef_LOAD0_DL_edx(int edx) { return edx & 0xFF; }
    public static int reg0_nef_LOAD0_DH_edx(int edx) { return (edx >> 8) & 0xFF; }
    public static int reg0_nef_LOAD0_DX_edx(int edx) { return edx & 0xFFFF; }
    public static int reg0_nef_LOAD0_EDX_edx(int edx) { return edx; }
    /**
     * Index, base and stack registers have only 16-bit part forms, loaded zero-extended like AX.
     */
    public static int reg0_nef_LOAD0_SI_esi(int esi) { return esi & 0xFFFF; }
    public static int reg0_nef_LOAD0_ESI_esi(int esi) { return esi; }
    public static int reg0_nef_LOAD0_DI_edi(int edi) { return edi & 0xFFFF; }
    public static int reg0_nef_LOAD0_EDI_edi(int edi) { return edi; }
    public static int reg0_nef_LOAD0_BP_ebp(int ebp) { return ebp & 0xFFFF; }
    public static int reg0_nef_LOAD0_EBP_ebp(int ebp) { return ebp; }
    public static int reg0_nef_LOAD0_SP_esp(int esp) { return esp & 0xFFFF; }
    public static int reg0_nef_LOAD0_ESP_esp(int esp) { return esp; }

    public static int reg1_nef_LOAD1_AL_eax(int eax) { return eax & 0xFF; }
    public static int reg1_nef_LOAD1_AH_eax(int eax) { return (eax >> 8) & 0xFF; }
    public static int reg1_nef_LOAD1_AX_eax(int eax) { return eax & 0xFFFF; }
    public static int reg1_nef_LOAD1_EAX_eax(int eax) { return eax; }
    public static int reg1_nef_LOAD1_BL_ebx(int ebx) { return ebx & 0xFF; }
    public static int reg1_nef_LOAD1_BH_ebx(int ebx) { return (ebx >> 8) & 0xFF; }
    public static int reg1_nef_LOAD1_BX_ebx(int ebx) { return ebx & 0xFFFF; }
    public static int reg1_nef_LOAD1_EBX_ebx(int ebx) { return ebx; }
    public static int reg1_nef_LOAD1_CL_ecx(int ecx) { return ecx & 0xFF; }
    public static int reg1_nef_LOAD1_CH_ecx(int ecx) { return (ecx >> 8) & 0xFF; }
    public static int reg1_nef_LOAD1_CX_ecx(int ecx) { return ecx & 0xFFFF; }
    public static int reg1_nef_LOAD1_ECX_ecx(int ecx) { return ecx; }
    public static int reg1_nef_LOAD1_DL_edx(int edx) { return edx & 0xFF; }
    public static int reg1_nef_LOAD1_DH_edx(int edx) { return (edx >> 8) & 0xFF; }
    public static int reg1_nef_LOAD1_DX_edx(int edx) { return edx & 0xFFFF; }
    public static int reg1_nef_LOAD1_EDX_edx(int edx) { return edx; }
    public static int reg1_nef_LOAD1_ESI_esi(int esi) { return esi; }
    public static int reg1_nef_LOAD1_DI_edi(int edi) { return edi & 0xFFFF; }
    public static int reg1_nef_LOAD1_EDI_edi(int edi) { return edi; }
    public static int reg1_nef_LOAD1_EBP_ebp(int ebp) { return ebp; }
    public static int reg1_nef_LOAD1_SP_esp(int esp) { return esp & 0xFFFF; }

    // Register stores: a part store returns the whole register with only that part replaced

    private static int low8(int register, int value) { return (register & ~0xFF) | (value & 0xFF); }
    /**
     * high8 replaces bits 8 to 15 with the low byte of value: EAX 0x12345678 and value 0x182 give
     * 0x12348278.
     */
    private static int high8(int register, int value) { return (register & ~0xFF00) | ((value & 0xFF) << 8); }
    /**
     * low16 keeps the upper half, and its mask makes an unmasked 16-bit result such as 0x1FFFF
     * store as 0xFFFF.
     */
    private static int low16(int register, int value) { return (register & ~0xFFFF) | (value & 0xFFFF); }

    /**
     * A part store needs the old register, so its method takes it alongside the value.
     */
    public static int eax_nef_STORE0_AL_eax_reg0(int eax, int reg0) { return low8(eax, reg0); }
    public static int eax_nef_STORE0_AH_eax_reg0(int eax, int reg0) { return high8(eax, reg0); }
    public static int eax_nef_STORE0_AX_eax_reg0(int eax, int reg0) { return low16(eax, reg0); }
    /**
     * A full 32-bit store has nothing to keep, so it takes only the value.
     */
    public static int eax_nef_STORE0_EAX_reg0(int reg0) { return reg0; }
    public static int eax_nef_STORE1_AH_eax_reg1(int eax, int reg1) { return high8(eax, reg1); }
    public static int eax_nef_STORE1_AX_eax_reg1(int eax, int reg1) { return low16(eax, reg1); }
    public static int ebx_nef_STORE0_BL_ebx_reg0(int ebx, int reg0) { return low8(ebx, reg0); }
    public static int ebx_nef_STORE0_BH_ebx_reg0(int ebx, int reg0) { return high8(ebx, reg0); }
    public static int ebx_nef_STORE0_BX_ebx_reg0(int ebx, int reg0) { return low16(ebx, reg0); }
    public static int ebx_nef_STORE0_EBX_reg0(int reg0) { return reg0; }
    public static int ebx_nef_STORE1_BL_ebx_reg1(int ebx, int reg1) { return low8(ebx, reg1); }
    public static int ebx_nef_STORE1_BX_ebx_reg1(int ebx, int reg1) { return low16(ebx, reg1); }
    public static int ecx_nef_STORE0_CL_ecx_reg0(int ecx, int reg0) { return low8(ecx, reg0); }
    public static int ecx_nef_STORE0_CH_ecx_reg0(int ecx, int reg0) { return high8(ecx, reg0); }
    public static int ecx_nef_STORE0_CX_ecx_reg0(int ecx, int reg0) { return low16(ecx, reg0); }
    public static int ecx_nef_STORE0_ECX_reg0(int reg0) { return reg0; }
    public static int ecx_nef_STORE1_CX_ecx_reg1(int ecx, int reg1) { return low16(ecx, reg1); }
    public static int edx_nef_STORE0_DL_edx_reg0(int edx, int reg0) { return low8(edx, reg0); }
    public static int edx_nef_STORE0_DH_edx_reg0(int edx, int reg0) { return high8(edx, reg0); }
    public static int edx_nef_STORE0_DX_edx_reg0(int edx, int reg0) { return low16(edx, reg0); }
    public static int edx_nef_STORE0_EDX_reg0(int reg0) { return reg0; }
    public static int esi_nef_STORE0_SI_esi_reg0(int esi, int reg0) { return low16(esi, reg0); }
    public static int esi_nef_STORE0_ESI_reg0(int reg0) { return reg0; }
    public static int edi_nef_STORE0_DI_edi_reg0(int edi, int reg0) { return low16(edi, reg0); }
    public static int edi_nef_STORE0_EDI_reg0(int reg0) { return reg0; }
    public static int ebp_nef_STORE0_BP_ebp_reg0(int ebp, int reg0) { return low16(ebp, reg0); }
    public static int ebp_nef_STORE0_EBP_reg0(int reg0) { return reg0; }
    /**
     * Storing SP leaves the upper half of ESP as it was.
     */
    public static int esp_nef_STORE0_SP_esp_reg0(int esp, int reg0) { return low16(esp, reg0); }
    public static int esp_nef_STORE0_ESP_reg0(int reg0) { return reg0; }
    public static int esp_nef_STORE1_ESP_reg1(int reg1) { return reg1; }

    // Effective addresses: 16-bit forms add the 16-bit register and are wrapped by ADDR_MASK16

    public static int addr0_nef_MEM_RESET() { return 0; }
    /**
     * Wraps a 16-bit effective address: BP 0 plus a displacement of -1 gives 0xFFFFFFFF, which
     * masks to 0xFFFF.
     */
    public static int addr0_nef_ADDR_MASK16_addr0(int addr0) { return addr0 & 0xFFFF; }
    /**
     * The byte displacement is sign-extended, so a table value of 0xFF subtracts 1.
     */
    public static int addr0_nef_ADDR_IB_addr0_immediate(int addr0, int immediate) { return addr0 + (byte) immediate; }
    /**
     * The word displacement is added without sign extension. In a 16-bit address the later mask
     * makes it wrap, so BX 0x10 plus 0xFFFE gives 0x1000E, which masks to 0x000E.
     */
    public static int addr0_nef_ADDR_IW_addr0_immediate(int addr0, int immediate) { return addr0 + immediate; }
    public static int addr0_nef_ADDR_ID_addr0_immediate(int addr0, int immediate) { return addr0 + immediate; }
    /**
     * A 16-bit base or index contributes only its low word, whatever the upper half of the
     * register holds.
     */
    public static int addr0_nef_ADDR_BX_addr0_ebx(int addr0, int ebx) { return addr0 + (ebx & 0xFFFF); }
    public static int addr0_nef_ADDR_BP_addr0_ebp(int addr0, int ebp) { return addr0 + (ebp & 0xFFFF); }
    public static int addr0_nef_ADDR_SI_addr0_esi(int addr0, int esi) { return addr0 + (esi & 0xFFFF); }
    public static int addr0_nef_ADDR_DI_addr0_edi(int addr0, int edi) { return addr0 + (edi & 0xFFFF); }
    /**
     * The 32-bit forms add whole registers and wrap modulo 2^32 through int arithmetic.
     */
    public static int addr0_nef_ADDR_EAX_addr0_eax(int addr0, int eax) { return addr0 + eax; }
    public static int addr0_nef_ADDR_EBX_addr0_ebx(int addr0, int ebx) { return addr0 + ebx; }
    public static int addr0_nef_ADDR_ECX_addr0_ecx(int addr0, int ecx) { return addr0 + ecx; }
    public static int addr0_nef_ADDR_EDX_addr0_edx(int addr0, int edx) { return addr0 + edx; }
    public static int addr0_nef_ADDR_ESI_addr0_esi(int addr0, int esi) { return addr0 + esi; }
    public static int addr0_nef_ADDR_EDI_addr0_edi(int addr0, int edi) { return addr0 + edi; }
    public static int addr0_nef_ADDR_EBP_addr0_ebp(int addr0, int ebp) { return addr0 + ebp; }
    public static int addr0_nef_ADDR_ESP_addr0_esp(int addr0, int esp) { return addr0 + esp; }
    /**
     * Scaled indexes are shifts: << 1, 2 and 3 multiply by 2, 4 and 8.
     */
    public static int addr0_nef_ADDR_2EAX_addr0_eax(int addr0, int eax) { return addr0 + (eax << 1); }
    public static int addr0_nef_ADDR_2EBX_addr0_ebx(int addr0, int ebx) { return addr0 + (ebx << 1); }
    public static int addr0_nef_ADDR_2EDX_addr0_edx(int addr0, int edx) { return addr0 + (edx << 1); }
    public static int addr0_nef_ADDR_2ESI_addr0_esi(int addr0, int esi) { return addr0 + (esi << 1); }
    public static int addr0_nef_ADDR_2EDI_addr0_edi(int addr0, int edi) { return addr0 + (edi << 1); }
    public static int addr0_nef_ADDR_2EBP_addr0_ebp(int addr0, int ebp) { return addr0 + (ebp << 1); }
    public static int addr0_nef_ADDR_4EAX_addr0_eax(int addr0, int eax) { return addr0 + (eax << 2); }
    public static int addr0_nef_ADDR_4EBX_addr0_ebx(int addr0, int ebx) { return addr0 + (ebx << 2); }
    public static int addr0_nef_ADDR_4ECX_addr0_ecx(int addr0, int ecx) { return addr0 + (ecx << 2); }
    /**
     * For [esi+4*edx+8] with ESI 0x10000 and EDX 3, the chain MEM_RESET, ADDR_ESI, ADDR_4EDX,
     * ADDR_IB gives 0, 0x10000, 0x1000C and then 0x10014.
     */
    public static int addr0_nef_ADDR_4EDX_addr0_edx(int addr0, int edx) { return addr0 + (edx << 2); }
    public static int addr0_nef_ADDR_4ESI_addr0_esi(int addr0, int esi) { return addr0 + (esi << 2); }
    public static int addr0_nef_ADDR_4EDI_addr0_edi(int addr0, int edi) { return addr0 + (edi << 2); }
    public static int addr0_nef_ADDR_4EBP_addr0_ebp(int addr0, int ebp) { return addr0 + (ebp << 2); }
    public static int addr0_nef_ADDR_8EAX_addr0_eax(int addr0, int eax) { return addr0 + (eax << 3); }
    public static int addr0_nef_ADDR_8EBX_addr0_ebx(int addr0, int ebx) { return addr0 + (ebx << 3); }
    public static int addr0_nef_ADDR_8ECX_addr0_ecx(int addr0, int ecx) { return addr0 + (ecx << 3); }
    public static int addr0_nef_ADDR_8EDX_addr0_edx(int addr0, int edx) { return addr0 + (edx << 3); }
    public static int addr0_nef_ADDR_8EBP_addr0_ebp(int addr0, int ebp) { return addr0 + (ebp << 3); }
    /**
     * The address itself becomes the value, as LEA needs.
     */
    public static int reg0_nef_LOAD0_ADDR_addr0(int addr0) { return addr0; }

    // Memory

    public static int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(Segment seg0, int addr0) { return seg0.getByte(addr0); }
    /**
     * Offsets go to the segment as they are; any limit check or wrap is done by the Segment
     * accessor.
     */
    public static int reg0_hef_LOAD0_MEM_WORD_seg0_addr0(Segment seg0, int addr0) { return seg0.getWord(addr0); }
    public static int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(Segment seg0, int addr0) { return seg0.getDoubleWord(addr0); }
    public static int reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(Segment seg0, int addr0) { return seg0.getByte(addr0); }
    public static int reg1_hef_LOAD1_MEM_WORD_seg0_addr0(Segment seg0, int addr0) { return seg0.getWord(addr0); }
    public static int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(Segment seg0, int addr0) { return seg0.getDoubleWord(addr0); }
    /**
     * Stores pass reg0 unmasked; the width written is set by which Segment setter is called.
     */
    public static void memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(Segment seg0, int addr0, int reg0) { seg0.setByte(addr0, reg0); }
    public static void memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(Segment seg0, int addr0, int reg0) { seg0.setWord(addr0, reg0); }
    public static void memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(Segment seg0, int addr0, int reg0) { seg0.setDoubleWord(addr0, reg0); }
    public static void memorywrite_hef_STORE1_MEM_WORD_seg0_addr0_reg1(Segment seg0, int addr0, int reg1) { seg0.setWord(addr0, reg1); }
    public static void memorywrite_hef_STORE1_MEM_DWORD_seg0_addr0_reg1(Segment seg0, int addr0, int reg1) { seg0.setDoubleWord(addr0, reg1); }

    /** One MOVSD from seg0:ESI to ES:EDI, at the offsets before the step. */
    public static void memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(Segment es, int edi, Segment seg0, int esi)
    {
        // The copy takes the offsets from before the step. ESI and EDI advance through the two
        // methods below, which must be given the same old values.
        es.setDoubleWord(edi, seg0.getDoubleWord(esi));
    }

    /**
     * DF set steps down by 4 and DF clear steps up by 4; the 32-bit offsets are not masked.
     */
    public static int esi_nef_MOVSD_A32_dflag_esi(boolean dflag, int esi) { return dflag ? esi - 4 : esi + 4; }
    public static int edi_nef_MOVSD_A32_dflag_edi(boolean dflag, int edi) { return dflag ? edi - 4 : edi + 4; }

    // Segment registers

    public static Segment seg0_nef_LOAD_SEG_CS_cs(Segment cs) { return cs; }
    /**
     * The segment loads hand back the register object itself, which the memory methods then
     * address through.
     */
    public static Segment seg0_nef_LOAD_SEG_DS_ds(Segment ds) { return ds; }
    public static Segment seg0_nef_LOAD_SEG_ES_es(Segment es) { return es; }
    public static Segment seg0_nef_LOAD_SEG_SS_ss(Segment ss) { return ss; }
    /**
     * Reading a segment register yields only its selector, as a push or a mov to a general
     * register needs.
     */
    public static int reg0_hef_LOAD0_CS_cs(Segment cs) { return cs.getSelector(); }
    public static int reg0_hef_LOAD0_DS_ds(Segment ds) { return ds.getSelector(); }
    public static int reg0_hef_LOAD0_ES_es(Segment es) { return es.getSelector(); }
    public static int reg0_hef_LOAD0_FS_fs(Segment fs) { return fs.getSelector(); }
    public static int reg0_hef_LOAD0_GS_gs(Segment gs) { return gs.getSelector(); }
    public static int reg0_hef_LOAD0_SS_ss(Segment ss) { return ss.getSelector(); }

    public static Segment ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(Processor cpu, Segment ldtr, Segment gdtr, int reg0)
    {
        // The load goes through the descriptor tables at the current CPL. If it throws, no Segment
        // comes back, so there is nothing new to store in DS.
        return Segment.loadDataSegment(cpu.getCPL(), ldtr, gdtr, reg0);
    }

    public static Segment es_hef_STORE0_ES_cpu_ldtr_gdtr_reg0(Processor cpu, Segment ldtr, Segment gdtr, int reg0)
    {
        return Segment.loadDataSegment(cpu.getCPL(), ldtr, gdtr, reg0);
    }

    public static Segment es_hef_STORE1_ES_cpu_ldtr_gdtr_reg1(Processor cpu, Segment ldtr, Segment gdtr, int reg1)
    {
        return Segment.loadDataSegment(cpu.getCPL(), ldtr, gdtr, reg1);
    }

    public static Segment ss_hef_STORE0_SS_cpu_ldtr_gdtr_reg0(Processor cpu, Segment ldtr, Segment gdtr, int reg0)
    {
        // SS uses the stack-segment load, with its own checks, at the same CPL.
        return Segment.loadStackSegment(cpu.getCPL(), ldtr, gdtr, reg0);
    }

    public static Segment ss_hef_STORE1_SS_cpu_ldtr_gdtr_reg1(Processor cpu, Segment ldtr, Segment gdtr, int reg1)
    {
        return Segment.loadStackSegment(cpu.getCPL(), ldtr, gdtr, reg1);
    }

    // Ports: reg0 is the port, reg1 the data

    public static int reg0_hef_IN_O8_cpl_iopl_tss_reg0_ioports(int cpl, int iopl, Segment tss, int reg0, IOPortHandler ioports)
    {
        // The size argument is the access width in bytes: 1 here, and 2 or 4 for the word and
        // doubleword forms.
        IOPortHandler.checkPermission(cpl, iopl, tss, reg0, 1);
        // The read happens only after the permission check returns. A refusal throws first, so the
        // port is never touched.
        return ioports.ioPortReadByte(reg0);
    }

    public static int reg0_hef_IN_O16_cpl_iopl_tss_reg0_ioports(int cpl, int iopl, Segment tss, int reg0, IOPortHandler ioports)
    {
        IOPortHandler.checkPermission(cpl, iopl, tss, reg0, 2);
        return ioports.ioPortReadWord(reg0);
    }

    public static void ioportwrite_hef_OUT_O8_cpl_iopl_tss_reg0_reg1_ioports(int cpl, int iopl, Segment tss, int reg0, int reg1, IOPortHandler ioports)
    {
        IOPortHandler.checkPermission(cpl, iopl, tss, reg0, 1);
        // The write likewise follows the check, so a refused OUT leaves the port latch unchanged.
        ioports.ioPortWriteByte(reg0, reg1);
    }

    public static void ioportwrite_hef_OUT_O16_cpl_iopl_tss_reg0_reg1_ioports(int cpl, int iopl, Segment tss, int reg0, int reg1, IOPortHandler ioports)
    {
        IOPortHandler.checkPermission(cpl, iopl, tss, reg0, 2);
        ioports.ioPortWriteWord(reg0, reg1);
    }

    public static void ioportwrite_hef_OUT_O32_cpl_iopl_tss_reg0_reg1_ioports(int cpl, int iopl, Segment tss, int reg0, int reg1, IOPortHandler ioports)
    {
        IOPortHandler.checkPermission(cpl, iopl, tss, reg0, 4);
        ioports.ioPortWriteLong(reg0, reg1);
    }

    // Arithmetic and logic (unmasked: the flag methods and stores take the width)

    public static int reg0_nef_ADD_reg0_reg1(int reg0, int reg1) { return reg0 + reg1; }
    /**
     * The sum is not masked: an 8-bit 0xFF + 0x00 + carry gives 0x100, and the O8 carry method
     * reads its bit 8.
     */
    public static int reg0_nef_ADC_reg0_reg1_cflag(int reg0, int reg1, int cflag) { return reg0 + reg1 + cflag; }
    public static int reg0_nef_SUB_reg0_reg1(int reg0, int reg1) { return reg0 - reg1; }
    /**
     * A borrow leaves a negative int: 0 - 0 - 1 = -1, with every bit set above the operand width.
     */
    public static int reg0_nef_SBB_reg0_reg1_cflag(int reg0, int reg1, int cflag) { return reg0 - reg1 - cflag; }
    public static int reg0_nef_AND_reg0_reg1(int reg0, int reg1) { return reg0 & reg1; }
    public static int reg0_nef_OR_reg0_reg1(int reg0, int reg1) { return reg0 | reg1; }
    public static int reg0_nef_XOR_reg0_reg1(int reg0, int reg1) { return reg0 ^ reg1; }
    public static int reg0_nef_INC_reg0(int reg0) { return reg0 + 1; }
    public static int reg0_nef_DEC_reg0(int reg0) { return reg0 - 1; }
    /**
     * NEG is unmasked too: 0x01 gives -1.
     */
    public static int reg0_nef_NEG_reg0(int reg0) { return -reg0; }
    /**
     * The reg2 copies keep the destination as it was before the arithmetic replaces reg0. AF, OF
     * and the 32-bit carry all need that original value.
     */
    public static int reg2_nef_ADD_reg0(int reg0) { return reg0; }
    public static int reg2_nef_ADC_reg0(int reg0) { return reg0; }
    public static int reg2_nef_SUB_reg0(int reg0) { return reg0; }
    public static int reg2_nef_SBB_reg0(int reg0) { return reg0; }

    /**
     * 0x80 becomes 0xFF80, with the upper half zero as a 16-bit value should be.
     */
    public static int reg0_nef_SIGN_EXTEND_8_16_reg0(int reg0) { return ((byte) reg0) & 0xFFFF; }
    /**
     * 0x80 becomes 0xFFFFFF80.
     */
    public static int reg0_nef_SIGN_EXTEND_8_32_reg0(int reg0) { return (byte) reg0; }
    public static int reg0_nef_SIGN_EXTEND_16_32_reg0(int reg0) { return (short) reg0; }
    /**
     * The arithmetic shift spreads the sign bit: 0 for a non-negative EAX, -1 (0xFFFFFFFF) for a
     * negative one.
     */
    public static int edx_nef_CDQ_eax(int eax) { return eax >> 31; }

    // Arithmetic flags: reg0 is the result, reg1 the source, reg2 the original destination

    private static boolean parity(int result)
    {
        // Only the low byte counts, and PF is set for an even number of one bits. 0xFB has seven,
        // so PF is clear.
        return (Integer.bitCount(result & 0xFF) & 1) == 0;
    }

    private static boolean auxiliaryCarry(int result, int source, int destination)
    {
        // Bit 4 of result ^ source ^ destination is the carry or borrow into bit 4. For 0x0A -
        // 0x0F = -5, 0x0A ^ 0x0F ^ 0xFFFFFFFB has bit 4 set.
        return ((result ^ source ^ destination) & 0x10) != 0;
    }

    private static boolean addOverflow(int result, int source, int destination, int signBit)
    {
        // Overflow occurs when the result's sign differs from the signs of both operands.
        // 0x7FFFFFFF + 0x10000 = 0x8000FFFF, and the two XORs share bit 31.
        return ((destination ^ result) & (source ^ result) & signBit) != 0;
    }

    private static boolean subOverflow(int result, int source, int destination, int signBit)
    {
        // Overflow occurs when the operands' signs differ and the result's sign differs from the
        // destination's. For 0x80 - 0x0F = 0x71, 0x8F & 0xF1 has bit 7 set.
        return ((destination ^ source) & (destination ^ result) & signBit) != 0;
    }

    /**
     * Relies on zero-extended inputs and an unmasked result. Any bit above 0xFF is the carry,
     * whether it comes from 0xFF + 0x01 = 0x100 or from the sign bits of a negative difference.
     */
    public static boolean cflag_nef_ADD_O8_FLAGS_reg0(int reg0) { return (reg0 & ~0xFF) != 0; }
    public static boolean pflag_nef_ADD_O8_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return auxiliaryCarry(reg0, reg1, reg2); }
    public static boolean zflag_nef_ADD_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean sflag_nef_ADD_O8_FLAGS_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    public static boolean oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return addOverflow(reg0, reg1, reg2, 0x80); }

    /**
     * The same rule at 16 bits, with the carry or borrow above 0xFFFF.
     */
    public static boolean cflag_nef_ADD_O16_FLAGS_reg0(int reg0) { return (reg0 & ~0xFFFF) != 0; }
    public static boolean pflag_nef_ADD_O16_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return auxiliaryCarry(reg0, reg1, reg2); }
    public static boolean zflag_nef_ADD_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean sflag_nef_ADD_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return addOverflow(reg0, reg1, reg2, 0x8000); }

    /**
     * A 32-bit sum has no bit above it, so the carry is taken from the unsigned wrap: 0xFFFFFFFF +
     * 2 = 1, which is unsigned below 0xFFFFFFFF.
     */
    public static boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2(int reg1, int reg2) { return Integer.compareUnsigned(reg2 + reg1, reg2) < 0; }
    public static boolean pflag_nef_ADD_O32_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return auxiliaryCarry(reg0, reg1, reg2); }
    public static boolean zflag_nef_ADD_O32_FLAGS_reg0(int reg0) { return reg0 == 0; }
    /**
     * At 32 bits the int's own sign and zero tests give SF and ZF without a mask.
     */
    public static boolean sflag_nef_ADD_O32_FLAGS_reg0(int reg0) { return reg0 < 0; }
    public static boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return addOverflow(reg0, reg1, reg2, 0x80000000); }

    /** Carry out of a 16-bit ADC, from the carry in, the source and the result. */
    public static boolean cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(boolean cflag, int reg1, int reg0)
    {
        // Both values are cut to 16 bits so the compare sees the result as it will be stored.
        int result = reg0 & 0xFFFF, source = reg1 & 0xFFFF;
        // With a carry in, the add wrapped when the result is not above the source; without one,
        // only when it is below. Source 0xFFFF, destination 0 and a carry in give 0 <= 0xFFFF, a
        // carry. Without the carry in, the result is 0xFFFF, not below the source, so no carry.
        return cflag ? result <= source : result < source;
    }

    public static boolean pflag_nef_ADC_O16_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return auxiliaryCarry(reg0, reg1, reg2); }
    public static boolean zflag_nef_ADC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean sflag_nef_ADC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return addOverflow(reg0, reg1, reg2, 0x8000); }

    /**
     * A subtraction that borrows goes negative, setting the bits above 0xFF: 0x0A - 0x0F = -5.
     */
    public static boolean cflag_nef_SUB_O8_FLAGS_reg0(int reg0) { return (reg0 & ~0xFF) != 0; }
    public static boolean pflag_nef_SUB_O8_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return auxiliaryCarry(reg0, reg1, reg2); }
    public static boolean zflag_nef_SUB_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean sflag_nef_SUB_O8_FLAGS_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    public static boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return subOverflow(reg0, reg1, reg2, 0x80); }

    public static boolean cflag_nef_SUB_O16_FLAGS_reg0(int reg0) { return (reg0 & ~0xFFFF) != 0; }
    public static boolean pflag_nef_SUB_O16_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return auxiliaryCarry(reg0, reg1, reg2); }
    public static boolean zflag_nef_SUB_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean sflag_nef_SUB_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return subOverflow(reg0, reg1, reg2, 0x8000); }

    /**
     * A borrow occurs when the destination is unsigned below the source. 0x1F4000 against 0x1F30A0
     * is not below, so CF is clear.
     */
    public static boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1(int reg2, int reg1) { return Integer.compareUnsigned(reg2, reg1) < 0; }
    public static boolean pflag_nef_SUB_O32_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return auxiliaryCarry(reg0, reg1, reg2); }
    public static boolean zflag_nef_SUB_O32_FLAGS_reg0(int reg0) { return reg0 == 0; }
    public static boolean sflag_nef_SUB_O32_FLAGS_reg0(int reg0) { return reg0 < 0; }
    public static boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return subOverflow(reg0, reg1, reg2, 0x80000000); }

    /**
     * SBB's flags read the result the same way as SUB's, with the borrow in already subtracted.
     */
    public static boolean pflag_nef_SBB_O8_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_SBB_O8_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return auxiliaryCarry(reg0, reg1, reg2); }
    public static boolean zflag_nef_SBB_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean sflag_nef_SBB_O8_FLAGS_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    public static boolean cflag_nef_SBB_O16_FLAGS_reg0(int reg0) { return (reg0 & ~0xFFFF) != 0; }
    public static boolean pflag_nef_SBB_O16_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return auxiliaryCarry(reg0, reg1, reg2); }
    public static boolean zflag_nef_SBB_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean sflag_nef_SBB_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean oflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return subOverflow(reg0, reg1, reg2, 0x8000); }
    public static boolean aflag_nef_SBB_O32_FLAGS_reg0_reg1_reg2(int reg0, int reg1, int reg2) { return auxiliaryCarry(reg0, reg1, reg2); }

    public static boolean pflag_nef_INC_O8_FLAGS_reg0(int reg0) { return parity(reg0); }
    /**
     * The low nibble wrapped from 0xF exactly when it is 0 after the increment: 0x0F + 1 = 0x10.
     */
    public static boolean aflag_nef_INC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0; }
    public static boolean zflag_nef_INC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean sflag_nef_INC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    /**
     * Only 0x7F + 1 = 0x80 overflows a byte increment.
     */
    public static boolean oflag_nef_INC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0x80; }
    public static boolean pflag_nef_INC_O16_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_INC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0; }
    public static boolean zflag_nef_INC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean sflag_nef_INC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean oflag_nef_INC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0x8000; }
    public static boolean pflag_nef_INC_O32_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_INC_O32_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0; }
    public static boolean zflag_nef_INC_O32_FLAGS_reg0(int reg0) { return reg0 == 0; }
    public static boolean sflag_nef_INC_O32_FLAGS_reg0(int reg0) { return reg0 < 0; }
    public static boolean oflag_nef_INC_O32_FLAGS_reg0(int reg0) { return reg0 == 0x80000000; }

    public static boolean pflag_nef_DEC_O8_FLAGS_reg0(int reg0) { return parity(reg0); }
    /**
     * A decrement borrows from bit 4 exactly when the low nibble ends as 0xF: 0x10 - 1 = 0x0F.
     */
    public static boolean aflag_nef_DEC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0xF; }
    public static boolean zflag_nef_DEC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean sflag_nef_DEC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    /**
     * Only 0x80 - 1 = 0x7F overflows a byte decrement.
     */
    public static boolean oflag_nef_DEC_O8_FLAGS_reg0(int reg0) { return (reg0 & 0xFF) == 0x7F; }
    public static boolean pflag_nef_DEC_O16_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_DEC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0xF; }
    public static boolean zflag_nef_DEC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean sflag_nef_DEC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean oflag_nef_DEC_O16_FLAGS_reg0(int reg0) { return (reg0 & 0xFFFF) == 0x7FFF; }
    public static boolean pflag_nef_DEC_O32_FLAGS_reg0(int reg0) { return parity(reg0); }
    public static boolean aflag_nef_DEC_O32_FLAGS_reg0(int reg0) { return (reg0 & 0xF) == 0xF; }
    public static boolean zflag_nef_DEC_O32_FLAGS_reg0(int reg0) { return reg0 == 0; }
    public static boolean sflag_nef_DEC_O32_FLAGS_reg0(int reg0) { return reg0 < 0; }
    public static boolean oflag_nef_DEC_O32_FLAGS_reg0(int reg0) { return reg0 == 0x7FFFFFFF; }

    /**
     * 0 - x borrows for every x except 0, and the result is 0 only when x is.
     */
    public static boolean cflag_nef_NEG_O32_FLAGS_reg0(int reg0) { return reg0 != 0; }
    public static boolean pflag_nef_NEG_O32_FLAGS_reg0(int reg0) { return parity(reg0); }
    /**
     * The low nibble of 0 - x is nonzero exactly when x's low nibble is, which is when a borrow
     * comes from bit 4.
     */
    public static boolean aflag_nef_NEG_O32_FLAGS_reg0(int reg0) { return (reg0 & 0xF) != 0; }
    public static boolean zflag_nef_NEG_O32_FLAGS_reg0(int reg0) { return reg0 == 0; }
    public static boolean sflag_nef_NEG_O32_FLAGS_reg0(int reg0) { return reg0 < 0; }
    /**
     * 0x80000000 is the one value that negates to itself.
     */
    public static boolean oflag_nef_NEG_O32_FLAGS_reg0(int reg0) { return reg0 == 0x80000000; }

    /**
     * AND, OR and XOR clear CF and OF at every width.
     */
    public static boolean cflag_nef_BITWISE_FLAGS_O8() { return false; }
    public static boolean cflag_nef_BITWISE_FLAGS_O16() { return false; }
    public static boolean cflag_nef_BITWISE_FLAGS_O32() { return false; }
    public static boolean oflag_nef_BITWISE_FLAGS_O8() { return false; }
    public static boolean oflag_nef_BITWISE_FLAGS_O16() { return false; }
    public static boolean oflag_nef_BITWISE_FLAGS_O32() { return false; }
    public static boolean pflag_nef_BITWISE_FLAGS_O8_reg0(int reg0) { return parity(reg0); }
    public static boolean pflag_nef_BITWISE_FLAGS_O16_reg0(int reg0) { return parity(reg0); }
    public static boolean pflag_nef_BITWISE_FLAGS_O32_reg0(int reg0) { return parity(reg0); }
    /**
     * The result is checked at its width by mask, since the inputs were zero-extended loads.
     */
    public static boolean zflag_nef_BITWISE_FLAGS_O8_reg0(int reg0) { return (reg0 & 0xFF) == 0; }
    public static boolean zflag_nef_BITWISE_FLAGS_O16_reg0(int reg0) { return (reg0 & 0xFFFF) == 0; }
    public static boolean zflag_nef_BITWISE_FLAGS_O32_reg0(int reg0) { return reg0 == 0; }
    public static boolean sflag_nef_BITWISE_FLAGS_O8_reg0(int reg0) { return (reg0 & 0x80) != 0; }
    public static boolean sflag_nef_BITWISE_FLAGS_O16_reg0(int reg0) { return (reg0 & 0x8000) != 0; }
    public static boolean sflag_nef_BITWISE_FLAGS_O32_reg0(int reg0) { return reg0 < 0; }

    // Shifts and rotates: reg1 is the count, masked to 5 bits; reg2 the original value

    public static int reg1_nef_SHL_reg1(int reg1) { return reg1 & 0x1F; }
    /**
     * Counts are masked to 5 bits at every width, so 33 shifts by 1 and 32 by 0, which the flag
     * methods then treat as no shift.
     */
    public static int reg1_nef_SHR_reg1(int reg1) { return reg1 & 0x1F; }
    public static int reg1_nef_SAR_O8_reg1(int reg1) { return reg1 & 0x1F; }
    public static int reg1_nef_SAR_O32_reg1(int reg1) { return reg1 & 0x1F; }
    public static int reg1_nef_ROL_O8_reg1(int reg1) { return reg1 & 0x1F; }
    public static int reg1_nef_ROR_O8_reg1(int reg1) { return reg1 & 0x1F; }
    public static int reg1_nef_ROR_O32_reg1(int reg1) { return reg1 & 0x1F; }
    public static int reg1_nef_RCL_O16_reg1(int reg1) { return reg1 & 0x1F; }
    /**
     * For SHLD and SHRD the count arrives in reg2 and leaves in reg1, freeing reg2 for the
     * original value.
     */
    public static int reg1_nef_SHLD_O32_reg2(int reg2) { return reg2 & 0x1F; }
    public static int reg1_nef_SHRD_O32_reg2(int reg2) { return reg2 & 0x1F; }
    /**
     * These keep the unshifted value, from which the CF and OF methods read the bits shifted out.
     */
    public static int reg2_nef_SHL_reg0(int reg0) { return reg0; }
    public static int reg2_nef_SHR_reg0(int reg0) { return reg0; }
    public static int reg2_nef_SAR_O8_reg0(int reg0) { return reg0; }
    public static int reg2_nef_SAR_O32_reg0(int reg0) { return reg0; }
    public static int reg2_nef_SHLD_O32_reg0(int reg0) { return reg0; }
    public static int reg2_nef_SHRD_O32_reg0(int reg0) { return reg0; }

    /** Unmasked: a 16-bit shift keeps the last bit shifted out in bit 16 for the flag methods. */
    public static int reg0_nef_SHL_reg0_reg1(int reg0, int reg1) { return reg0 << (reg1 & 0x1F); }
    /**
     * A logical shift: with zero-extended 8- and 16-bit inputs, the top fills with zeros.
     */
    public static int reg0_nef_SHR_reg0_reg1(int reg0, int reg1) { return reg0 >>> (reg1 & 0x1F); }
    /**
     * The byte is sign-extended first so its sign bit fills in from the top. 0x80 shifted by 1
     * gives 0xFFFFFFC0, whose low byte 0xC0 is the result.
     */
    public static int reg0_nef_SAR_O8_reg1_reg0(int reg1, int reg0) { return ((byte) reg0) >> (reg1 & 0x1F); }
    public static int reg0_nef_SAR_O32_reg0_reg1(int reg0, int reg1) { return reg0 >> (reg1 & 0x1F); }
    /**
     * 32-bit rotates use the whole int.
     */
    public static int reg0_nef_ROR_O32_reg0_reg1(int reg0, int reg1) { return Integer.rotateRight(reg0, reg1 & 0x1F); }

    public static int reg0_nef_ROL_O8_reg0_reg1(int reg0, int reg1)
    {
        // Only the low 3 bits of the count matter for an 8-bit rotate, so a count of 8 leaves the
        // value as it is.
        int value = reg0 & 0xFF, count = reg1 & 7;
        // With count 0, value >>> 8 of a byte is 0, so the value comes back unchanged. 0x81
        // rotated left by 1 gives 0x03.
        return ((value << count) | (value >>> (8 - count))) & 0xFF;
    }

    public static int reg0_nef_ROR_O8_reg0_reg1(int reg0, int reg1)
    {
        int value = reg0 & 0xFF, count = reg1 & 7;
        return ((value >>> count) | (value << (8 - count))) & 0xFF;
    }

    /** The 17-bit rotation through CF: bit 16 of the result is the new CF, for the flag methods. */
    public static int reg0_nef_RCL_O16_reg1_reg0_cflag(int reg1, int reg0, boolean cflag)
    {
        // CF becomes bit 16 of a 17-bit value, and the count is taken modulo 17, so a count of 17
        // rotates by 0.
        int value = (reg0 & 0xFFFF) | (cflag ? 0x10000 : 0), count = (reg1 & 0x1F) % 17;
        // 0x8000 with CF clear rotated by 1 gives 0x10000: the new CF is in bit 16 and the low
        // word is 0.
        return ((value << count) | (value >>> (17 - count))) & 0x1FFFF;
    }

    public static int reg0_nef_SHLD_O32_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        int count = reg2 & 0x1F;
        // Count 0 returns early because Java masks shift distances to 5 bits, so reg1 >>> 32 would
        // give reg1 rather than 0.
        return count == 0 ? reg0 : (reg0 << count) | (reg1 >>> (32 - count));
    }

    public static int reg0_nef_SHRD_O32_reg0_reg1_reg2(int reg0, int reg1, int reg2)
    {
        int count = reg2 & 0x1F;
        // The same guard, here against reg1 << 32.
        return count == 0 ? reg0 : (reg0 >>> count) | (reg1 << (32 - count));
    }

    /**
     * CF is bit 16 of the unmasked shift, so 0x8000 << 1 = 0x10000 sets CF. A count of 0 keeps
     * each old flag.
     */
    public static boolean cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(boolean cflag, int reg0, int reg1) { return reg1 == 0 ? cflag : (reg0 & 0x10000) != 0; }
    public static boolean pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(boolean pflag, int reg0, int reg1) { return reg1 == 0 ? pflag : parity(reg0); }
    public static boolean zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(boolean zflag, int reg0, int reg1) { return reg1 == 0 ? zflag : (reg0 & 0xFFFF) == 0; }
    public static boolean sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(boolean sflag, int reg0, int reg1) { return reg1 == 0 ? sflag : (reg0 & 0x8000) != 0; }

    /** OF = the result's top bit XOR CF. */
    public static boolean oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(boolean oflag, int reg2, int reg1)
    {
        // Recomputed from the original value so that bits 15 and 16 are both present. 0x4000 << 1
        // gives 0x8000, with top bit 1 and CF 0, so OF is set.
        int result = reg2 << reg1;
        return reg1 == 0 ? oflag : (((result >>> 15) ^ (result >>> 16)) & 1) != 0;
    }

    /**
     * The last bit out of a 32-bit left shift is bit 32 - count of the original, so count 1 reads
     * bit 31.
     */
    public static boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(boolean cflag, int reg2, int reg1) { return reg1 == 0 ? cflag : ((reg2 >>> (32 - reg1)) & 1) != 0; }
    public static boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(boolean pflag, int reg0, int reg1) { return reg1 == 0 ? pflag : parity(reg0); }
    public static boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(boolean zflag, int reg0, int reg1) { return reg1 == 0 ? zflag : reg0 == 0; }
    public static boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(boolean sflag, int reg0, int reg1) { return reg1 == 0 ? sflag : reg0 < 0; }

    public static boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(boolean oflag, int reg2, int reg1)
    {
        // The sign of x << count XOR the sign of x << (count - 1) is the result's top bit XOR the
        // last bit shifted out.
        return reg1 == 0 ? oflag : (((reg2 << reg1) ^ (reg2 << (reg1 - 1))) < 0);
    }

    /**
     * The last bit out of a right shift is bit count - 1 of the original, so count 1 reads bit 0.
     */
    public static boolean cflag_nef_SHR_O8_FLAGS_cflag_reg2_reg1(boolean cflag, int reg2, int reg1) { return reg1 == 0 ? cflag : ((reg2 >>> (reg1 - 1)) & 1) != 0; }
    public static boolean pflag_nef_SHR_O8_FLAGS_pflag_reg0_reg1(boolean pflag, int reg0, int reg1) { return reg1 == 0 ? pflag : parity(reg0); }
    public static boolean zflag_nef_SHR_O8_FLAGS_zflag_reg0_reg1(boolean zflag, int reg0, int reg1) { return reg1 == 0 ? zflag : (reg0 & 0xFF) == 0; }
    public static boolean sflag_nef_SHR_O8_FLAGS_sflag_reg0_reg1(boolean sflag, int reg0, int reg1) { return reg1 == 0 ? sflag : (reg0 & 0x80) != 0; }
    /**
     * For a nonzero count, OF is the original value's top bit.
     */
    public static boolean oflag_nef_SHR_O8_FLAGS_oflag_reg2_reg1(boolean oflag, int reg2, int reg1) { return reg1 == 0 ? oflag : (reg2 & 0x80) != 0; }
    public static boolean cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(boolean cflag, int reg2, int reg1) { return reg1 == 0 ? cflag : ((reg2 >>> (reg1 - 1)) & 1) != 0; }
    public static boolean pflag_nef_SHR_O16_FLAGS_pflag_reg0_reg1(boolean pflag, int reg0, int reg1) { return reg1 == 0 ? pflag : parity(reg0); }
    public static boolean zflag_nef_SHR_O16_FLAGS_zflag_reg0_reg1(boolean zflag, int reg0, int reg1) { return reg1 == 0 ? zflag : (reg0 & 0xFFFF) == 0; }
    public static boolean sflag_nef_SHR_O16_FLAGS_sflag_reg0_reg1(boolean sflag, int reg0, int reg1) { return reg1 == 0 ? sflag : (reg0 & 0x8000) != 0; }
    public static boolean oflag_nef_SHR_O16_FLAGS_oflag_reg2_reg1(boolean oflag, int reg2, int reg1) { return reg1 == 0 ? oflag : (reg2 & 0x8000) != 0; }
    public static boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(boolean cflag, int reg2, int reg1) { return reg1 == 0 ? cflag : ((reg2 >>> (reg1 - 1)) & 1) != 0; }
    public static boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(boolean pflag, int reg0, int reg1) { return reg1 == 0 ? pflag : parity(reg0); }
    public static boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(boolean zflag, int reg0, int reg1) { return reg1 == 0 ? zflag : reg0 == 0; }
    public static boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(boolean sflag, int reg0, int reg1) { return reg1 == 0 ? sflag : reg0 < 0; }
    public static boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(boolean oflag, int reg2, int reg1) { return reg1 == 0 ? oflag : reg2 < 0; }

    /**
     * Shifting the sign-extended byte keeps returning its sign for counts of 8 and more: 0x80 with
     * count 9 sets CF.
     */
    public static boolean cflag_nef_SAR_O8_FLAGS_cflag_reg2_reg1(boolean cflag, int reg2, int reg1) { return reg1 == 0 ? cflag : ((((byte) reg2) >> (reg1 - 1)) & 1) != 0; }
    public static boolean pflag_nef_SAR_O8_FLAGS_pflag_reg0_reg1(boolean pflag, int reg0, int reg1) { return reg1 == 0 ? pflag : parity(reg0); }
    public static boolean zflag_nef_SAR_O8_FLAGS_zflag_reg0_reg1(boolean zflag, int reg0, int reg1) { return reg1 == 0 ? zflag : (reg0 & 0xFF) == 0; }
    public static boolean sflag_nef_SAR_O8_FLAGS_sflag_reg0_reg1(boolean sflag, int reg0, int reg1) { return reg1 == 0 ? sflag : (reg0 & 0x80) != 0; }
    public static boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(boolean cflag, int reg2, int reg1) { return reg1 == 0 ? cflag : ((reg2 >> (reg1 - 1)) & 1) != 0; }
    public static boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(boolean pflag, int reg0, int reg1) { return reg1 == 0 ? pflag : parity(reg0); }
    public static boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(boolean zflag, int reg0, int reg1) { return reg1 == 0 ? zflag : reg0 == 0; }
    public static boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(boolean sflag, int reg0, int reg1) { return reg1 == 0 ? sflag : reg0 < 0; }
    /**
     * OF is cleared for any nonzero count and kept for 0.
     */
    public static boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1(boolean oflag, int reg1) { return reg1 == 0 && oflag; }

    /**
     * After a left rotate, the bit that wrapped round sits in bit 0.
     */
    public static boolean cflag_nef_ROL_O8_FLAGS_cflag_reg0_reg1(boolean cflag, int reg0, int reg1) { return reg1 == 0 ? cflag : (reg0 & 1) != 0; }
    /**
     * OF is bit 7 XOR bit 0 of the result, that is, the top bit XOR CF.
     */
    public static boolean oflag_nef_ROL_O8_FLAGS_oflag_reg0_reg1(boolean oflag, int reg0, int reg1) { return reg1 == 0 ? oflag : (((reg0 >>> 7) ^ reg0) & 1) != 0; }
    /**
     * After a right rotate, the bit that wrapped round sits in bit 7.
     */
    public static boolean cflag_nef_ROR_O8_FLAGS_cflag_reg0_reg1(boolean cflag, int reg0, int reg1) { return reg1 == 0 ? cflag : (reg0 & 0x80) != 0; }
    /**
     * OF is bit 7 XOR bit 6 of the result.
     */
    public static boolean oflag_nef_ROR_O8_FLAGS_oflag_reg0_reg1(boolean oflag, int reg0, int reg1) { return reg1 == 0 ? oflag : (((reg0 >>> 7) ^ (reg0 >>> 6)) & 1) != 0; }
    /**
     * The wrapped bit of a 32-bit right rotate is the result's sign.
     */
    public static boolean cflag_nef_ROR_O32_FLAGS_cflag_reg0_reg1(boolean cflag, int reg0, int reg1) { return reg1 == 0 ? cflag : reg0 < 0; }
    /**
     * CF is bit 16 of the 17-bit rotate result.
     */
    public static boolean cflag_nef_RCL_O16_FLAGS_cflag_reg0_reg1(boolean cflag, int reg0, int reg1) { return reg1 == 0 ? cflag : (reg0 & 0x10000) != 0; }
    /**
     * OF is bit 15 XOR bit 16 of the 17-bit result, that is, the top bit XOR the new CF.
     */
    public static boolean oflag_nef_RCL_O16_FLAGS_oflag_reg0_reg1(boolean oflag, int reg0, int reg1) { return reg1 == 0 ? oflag : (((reg0 >>> 15) ^ (reg0 >>> 16)) & 1) != 0; }

    // Multiply and divide

    private static ProcessorException divideError()
    {
        // Every divide method below builds a fresh exception for each throw.
        return new ProcessorException(ProcessorException.DIVIDE_ERROR);
    }

    /**
     * AL times a byte fits in 16 bits, at most 0xFE01, and all of it goes into AX.
     */
    public static int eax_nef_MUL_O8_reg0_eax(int reg0, int eax) { return low16(eax, (eax & 0xFF) * (reg0 & 0xFF)); }
    /**
     * CF and OF are set when AH ends nonzero, which is when the product exceeds 0xFF.
     */
    public static boolean cflag_nef_MUL_O8_reg0_eax(int reg0, int eax) { return (eax & 0xFF) * (reg0 & 0xFF) > 0xFF; }
    public static boolean oflag_nef_MUL_O8_reg0_eax(int reg0, int eax) { return (eax & 0xFF) * (reg0 & 0xFF) > 0xFF; }

    /**
     * The product of two words can exceed Integer.MAX_VALUE, but its 32 bits are still correct.
     * 0xFFFF * 0xFFFF = 0xFFFE0001 gives AX 0x0001 and DX 0xFFFE.
     */
    public static int eax_nef_MUL_O16_reg0_eax(int reg0, int eax) { return low16(eax, (eax & 0xFFFF) * (reg0 & 0xFFFF)); }
    public static int edx_nef_MUL_O16_edx_reg0_eax(int edx, int reg0, int eax) { return low16(edx, ((eax & 0xFFFF) * (reg0 & 0xFFFF)) >>> 16); }
    /**
     * CF and OF are set when DX is nonzero.
     */
    public static boolean cflag_nef_MUL_O16_reg0_eax(int reg0, int eax) { return ((eax & 0xFFFF) * (reg0 & 0xFFFF)) >>> 16 != 0; }
    public static boolean oflag_nef_MUL_O16_reg0_eax(int reg0, int eax) { return ((eax & 0xFFFF) * (reg0 & 0xFFFF)) >>> 16 != 0; }

    /**
     * The short casts make both operands signed before the multiply.
     */
    public static int reg0_nef_IMUL_O16_reg0_reg1(int reg0, int reg1) { return ((short) reg0 * (short) reg1) & 0xFFFF; }
    public static boolean cflag_nef_IMUL_O16_reg0_reg1(int reg0, int reg1) { return signedProductOverflows16(reg0, reg1); }
    public static boolean oflag_nef_IMUL_O16_reg0_reg1(int reg0, int reg1) { return signedProductOverflows16(reg0, reg1); }

    private static boolean signedProductOverflows16(int reg0, int reg1)
    {
        int product = (short) reg0 * (short) reg1;
        // The product overflows when it does not fit a signed 16-bit value; 0x100 * 0x100 =
        // 0x10000 does not fit.
        return product != (short) product;
    }

    public static int reg0_nef_IMUL_O32_reg0_reg1(int reg0, int reg1) { return reg0 * reg1; }
    public static boolean cflag_nef_IMUL_O32_reg0_reg1(int reg0, int reg1) { return signedProductOverflows32(reg0, reg1); }
    public static boolean oflag_nef_IMUL_O32_reg0_reg1(int reg0, int reg1) { return signedProductOverflows32(reg0, reg1); }

    private static boolean signedProductOverflows32(int reg0, int reg1)
    {
        // The exact product is held in a long and compared with its low 32 bits read as signed.
        long product = (long) reg0 * reg1;
        return product != (int) product;
    }

    public static int eax_nef_IMULA_O32_reg0_eax(int reg0, int eax) { return reg0 * eax; }
    /**
     * The high half of the signed 64-bit product; EDX's old value plays no part.
     */
    public static int edx_nef_IMULA_O32_edx_reg0_eax(int edx, int reg0, int eax) { return (int) (((long) reg0 * eax) >> 32); }
    public static boolean cflag_nef_IMULA_O32_reg0_eax(int reg0, int eax) { return signedProductOverflows32(reg0, eax); }
    public static boolean oflag_nef_IMULA_O32_reg0_eax(int reg0, int eax) { return signedProductOverflows32(reg0, eax); }

    /** AX / reg0: AL the quotient, AH the remainder; #DE on a zero divisor or a quotient over 8 bits. */
    public static int eax_nef_DIV_O8_eax_reg0(int eax, int reg0)
    {
        int dividend = eax & 0xFFFF, divisor = reg0 & 0xFF;
        // The quotient must fit in AL: AX 0x0100 divided by 1 gives 256 and raises #DE.
        if (divisor == 0 || dividend / divisor > 0xFF)
            throw divideError();
        // AH gets the remainder and AL the quotient; the upper half of EAX is kept.
        return low16(eax, ((dividend % divisor) << 8) | (dividend / divisor));
    }

    private static long divideUnsigned16(int edx, int eax, int reg0)
    {
        // DX:AX is built in a long so that a dividend of 0xFFFFFFFF does not go negative.
        long dividend = ((edx & 0xFFFFL) << 16) | (eax & 0xFFFF), divisor = reg0 & 0xFFFF;
        if (divisor == 0 || dividend / divisor > 0xFFFF)
            throw divideError();
        // The remainder goes in bits 16 to 31 and the quotient in the low 16. The EAX and EDX
        // methods each redo the division and its checks.
        return ((dividend % divisor) << 16) | (dividend / divisor);
    }

    /** DX:AX / reg0 into AX; #DE on a zero divisor or a quotient over 16 bits. */
    public static int eax_nef_DIV_O16_edx_eax_reg0(int edx, int eax, int reg0) { return low16(eax, (int) divideUnsigned16(edx, eax, reg0)); }
    /** The remainder of DX:AX / reg0 into DX. */
    public static int edx_nef_DIV_O16_reg0_eax_edx(int reg0, int eax, int edx) { return low16(edx, (int) (divideUnsigned16(edx, eax, reg0) >>> 16)); }

    private static long dividend32(int edx, int eax)
    {
        // EAX is masked to 32 bits so its sign does not spread over EDX's half.
        return ((long) edx << 32) | (eax & 0xFFFFFFFFL);
    }

    private static void checkUnsignedDivide32(int edx, int reg0)
    {
        // The quotient fits in 32 bits exactly when EDX is unsigned below the divisor. EDX 1 with
        // divisor 1 would give 2^32 or more.
        if (reg0 == 0 || Integer.compareUnsigned(edx, reg0) >= 0)
            throw divideError();
    }

    /** EDX:EAX / reg0 unsigned; #DE on a zero divisor or a quotient over 32 bits. */
    public static int eax_nef_DIV_O32_edx_eax_reg0(int edx, int eax, int reg0)
    {
        checkUnsignedDivide32(edx, reg0);
        // The dividend can be at or above 2^63 when EDX is large, so the division is unsigned.
        return (int) Long.divideUnsigned(dividend32(edx, eax), reg0 & 0xFFFFFFFFL);
    }

    public static int edx_nef_DIV_O32_reg0_eax_edx(int reg0, int eax, int edx)
    {
        checkUnsignedDivide32(edx, reg0);
        // The remainder method repeats the check, so both halves fault on the same inputs.
        return (int) Long.remainderUnsigned(dividend32(edx, eax), reg0 & 0xFFFFFFFFL);
    }

    private static long divideSigned32(int edx, int eax, int reg0)
    {
        long dividend = dividend32(edx, eax);
        if (reg0 == 0)
            throw divideError();
        // The divisor is sign-extended to long.
        long quotient = dividend / reg0;
        // Java gives Long.MIN_VALUE / -1 = Long.MIN_VALUE without throwing. This test catches that
        // case, along with any other quotient outside the int range.
        if (quotient != (int) quotient)
            throw divideError();
        return quotient;
    }

    /** EDX:EAX / reg0 signed; #DE on a zero divisor or a quotient outside 32 bits (-2^63 / -1 included). */
    public static int eax_nef_IDIV_O32_reg0_eax_edx(int reg0, int eax, int edx) { return (int) divideSigned32(edx, eax, reg0); }

    public static int edx_nef_IDIV_O32_reg0_eax_edx(int reg0, int eax, int edx)
    {
        // Called only for its checks; the quotient is discarded.
        divideSigned32(edx, eax, reg0);
        // Java's % takes the sign of the dividend: -7 % 2 = -1.
        return (int) (dividend32(edx, eax) % reg0);
    }

    // Flag instructions, SETcc and the FLAGS image

    public static boolean cflag_nef_CLC() { return false; }
    public static boolean dflag_nef_CLD() { return false; }
    public static boolean iflag_nef_CLI() { return false; }
    public static boolean iflag_nef_STI() { return true; }

    public static boolean reg0_nef_SETZ_zflag(boolean zflag) { return zflag; }
    public static boolean reg0_nef_SETNZ_zflag(boolean zflag) { return !zflag; }
    /**
     * Signed less than: SF differs from OF.
     */
    public static boolean reg0_nef_SETL_sflag_oflag(boolean sflag, boolean oflag) { return sflag != oflag; }
    public static boolean reg0_nef_SETNL_sflag_oflag(boolean sflag, boolean oflag) { return sflag == oflag; }
    /**
     * Signed greater than: not zero, and SF equals OF.
     */
    public static boolean reg0_nef_SETG_zflag_sflag_oflag(boolean zflag, boolean sflag, boolean oflag) { return !zflag && sflag == oflag; }
    public static boolean reg0_nef_SETNG_zflag_sflag_oflag(boolean zflag, boolean sflag, boolean oflag) { return zflag || sflag != oflag; }

    /** AH = SF ZF 0 AF 0 PF 1 CF. */
    public static int eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(int eax, boolean cflag, boolean pflag, boolean aflag, boolean zflag, boolean sflag)
    {
        // With only CF and ZF set the result is 0x43, since bit 1 is always included.
        int flags = (sflag ? 0x80 : 0) | (zflag ? 0x40 : 0) | (aflag ? 0x10 : 0) | (pflag ? 0x04 : 0) | 0x02 | (cflag ? 0x01 : 0);
        // Only AH changes; AL and the upper half of EAX are kept.
        return high8(eax, flags);
    }

    /** The EFLAGS image from 0/1 flags and the IOPL; bit 1 is always set. */
    public static int reg0_nef_LOAD0_EFLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag_rflag_vmflag_acflag_viflag_vipflag_idflag(int cflag, int pflag, int aflag, int zflag, int sflag, int tflag, int iflag, int dflag, int oflag, int iopl, int ntflag, int rflag, int vmflag, int acflag, int viflag, int vipflag, int idflag)
    {
        // The flags arrive as 0 or 1 ints and IOPL is masked to 2 bits. Bits 3, 5, 15 and 22
        // upward stay 0. CF 1 and IF 1 give 0x203.
        return cflag | 0x2 | (pflag << 2) | (aflag << 4) | (zflag << 6) | (sflag << 7) | (tflag << 8) | (iflag << 9)
            | (dflag << 10) | (oflag << 11) | ((iopl & 3) << 12) | (ntflag << 14) | (rflag << 16) | (vmflag << 17)
            | (acflag << 18) | (viflag << 19) | (vipflag << 20) | (idflag << 21);
    }

    // Jumps, loops, calls: eip is the address after the instruction, reg0 the displacement or target

    public static int eip_nef_EIP_UPDATE_eip_x86length(int eip, int x86length) { return eip + x86length; }

    /** A taken target past CS's limit raises #GP(0). */
    private static int checkTarget(Segment cs, int target)
    {
        // The compare is unsigned, so a target that wrapped below 0 reads as above any limit. A
        // target equal to the limit passes.
        if (Integer.compareUnsigned(target, cs.getLimit()) > 0)
            throw new ProcessorException(ProcessorException.GENERAL_PROTECTION, 0);
        return target;
    }

    /**
     * A taken jump adds the sign-extended byte to the address after the instruction. A jump not
     * taken returns that address with no limit check.
     */
    private static int jump8(Segment cs, int eip, int reg0, boolean taken) { return taken ? checkTarget(cs, eip + (byte) reg0) : eip; }
    /**
     * The 16-bit target wraps within 64 KiB before the check: IP 0xFFF0 plus 0x20 gives 0x0010.
     */
    private static int jump16(Segment cs, int eip, int reg0, boolean taken) { return taken ? checkTarget(cs, (eip + reg0) & 0xFFFF) : eip; }
    /**
     * The displacement is added whole and wraps modulo 2^32.
     */
    private static int jump32(Segment cs, int eip, int reg0, boolean taken) { return taken ? checkTarget(cs, eip + reg0) : eip; }

    public static int eip_nef_JUMP_O8_cs_eip_reg0(Segment cs, int eip, int reg0) { return jump8(cs, eip, reg0, true); }
    public static int eip_nef_JUMP_O16_cs_eip_reg0(Segment cs, int eip, int reg0) { return jump16(cs, eip, reg0, true); }
    public static int eip_nef_JUMP_O32_cs_eip_reg0(Segment cs, int eip, int reg0) { return jump32(cs, eip, reg0, true); }
    /**
     * An absolute target replaces EIP, cut to 16 bits for the O16 form, and is still checked
     * against the limit.
     */
    public static int eip_nef_JUMP_ABS_O16_cs_reg0(Segment cs, int reg0) { return checkTarget(cs, reg0 & 0xFFFF); }
    public static int eip_nef_JUMP_ABS_O32_cs_reg0(Segment cs, int reg0) { return checkTarget(cs, reg0); }

    /**
     * Above, unsigned: CF and ZF are both clear.
     */
    public static int eip_nef_JA_O8_cs_eip_reg0_cflag_zflag(Segment cs, int eip, int reg0, boolean cflag, boolean zflag) { return jump8(cs, eip, reg0, !cflag && !zflag); }
    public static int eip_nef_JA_O16_cs_eip_reg0_cflag_zflag(Segment cs, int eip, int reg0, boolean cflag, boolean zflag) { return jump16(cs, eip, reg0, !cflag && !zflag); }
    public static int eip_nef_JA_O32_cs_eip_reg0_cflag_zflag(Segment cs, int eip, int reg0, boolean cflag, boolean zflag) { return jump32(cs, eip, reg0, !cflag && !zflag); }
    public static int eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(Segment cs, int eip, int reg0, boolean cflag, boolean zflag) { return jump8(cs, eip, reg0, cflag || zflag); }
    public static int eip_nef_JNA_O32_cs_eip_reg0_cflag_zflag(Segment cs, int eip, int reg0, boolean cflag, boolean zflag) { return jump32(cs, eip, reg0, cflag || zflag); }
    public static int eip_nef_JC_O8_cs_eip_reg0_cflag(Segment cs, int eip, int reg0, boolean cflag) { return jump8(cs, eip, reg0, cflag); }
    public static int eip_nef_JC_O16_cs_eip_reg0_cflag(Segment cs, int eip, int reg0, boolean cflag) { return jump16(cs, eip, reg0, cflag); }
    public static int eip_nef_JC_O32_cs_eip_reg0_cflag(Segment cs, int eip, int reg0, boolean cflag) { return jump32(cs, eip, reg0, cflag); }
    public static int eip_nef_JNC_O8_cs_eip_reg0_cflag(Segment cs, int eip, int reg0, boolean cflag) { return jump8(cs, eip, reg0, !cflag); }
    public static int eip_nef_JNC_O32_cs_eip_reg0_cflag(Segment cs, int eip, int reg0, boolean cflag) { return jump32(cs, eip, reg0, !cflag); }
    public static int eip_nef_JZ_O8_cs_eip_reg0_zflag(Segment cs, int eip, int reg0, boolean zflag) { return jump8(cs, eip, reg0, zflag); }
    public static int eip_nef_JZ_O32_cs_eip_reg0_zflag(Segment cs, int eip, int reg0, boolean zflag) { return jump32(cs, eip, reg0, zflag); }
    public static int eip_nef_JNZ_O8_cs_eip_reg0_zflag(Segment cs, int eip, int reg0, boolean zflag) { return jump8(cs, eip, reg0, !zflag); }
    public static int eip_nef_JNZ_O16_cs_eip_reg0_zflag(Segment cs, int eip, int reg0, boolean zflag) { return jump16(cs, eip, reg0, !zflag); }
    public static int eip_nef_JNZ_O32_cs_eip_reg0_zflag(Segment cs, int eip, int reg0, boolean zflag) { return jump32(cs, eip, reg0, !zflag); }
    public static int eip_nef_JS_O8_cs_eip_reg0_sflag(Segment cs, int eip, int reg0, boolean sflag) { return jump8(cs, eip, reg0, sflag); }
    public static int eip_nef_JS_O32_cs_eip_reg0_sflag(Segment cs, int eip, int reg0, boolean sflag) { return jump32(cs, eip, reg0, sflag); }
    public static int eip_nef_JNS_O8_cs_eip_reg0_sflag(Segment cs, int eip, int reg0, boolean sflag) { return jump8(cs, eip, reg0, !sflag); }
    public static int eip_nef_JNS_O32_cs_eip_reg0_sflag(Segment cs, int eip, int reg0, boolean sflag) { return jump32(cs, eip, reg0, !sflag); }
    public static int eip_nef_JNO_O8_cs_eip_reg0_oflag(Segment cs, int eip, int reg0, boolean oflag) { return jump8(cs, eip, reg0, !oflag); }
    /**
     * The parameters come as oflag then sflag, the reverse of SETL's order.
     */
    public static int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(Segment cs, int eip, int reg0, boolean oflag, boolean sflag) { return jump8(cs, eip, reg0, sflag != oflag); }
    public static int eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(Segment cs, int eip, int reg0, boolean oflag, boolean sflag) { return jump32(cs, eip, reg0, sflag != oflag); }
    public static int eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(Segment cs, int eip, int reg0, boolean oflag, boolean sflag) { return jump8(cs, eip, reg0, sflag == oflag); }
    public static int eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(Segment cs, int eip, int reg0, boolean oflag, boolean sflag) { return jump32(cs, eip, reg0, sflag == oflag); }
    public static int eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(Segment cs, int eip, int reg0, boolean zflag, boolean sflag, boolean oflag) { return jump8(cs, eip, reg0, !zflag && sflag == oflag); }
    public static int eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(Segment cs, int eip, int reg0, boolean zflag, boolean sflag, boolean oflag) { return jump32(cs, eip, reg0, !zflag && sflag == oflag); }
    public static int eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(Segment cs, int eip, int reg0, boolean zflag, boolean sflag, boolean oflag) { return jump8(cs, eip, reg0, zflag || sflag != oflag); }
    public static int eip_nef_JNG_O32_cs_eip_reg0_zflag_sflag_oflag(Segment cs, int eip, int reg0, boolean zflag, boolean sflag, boolean oflag) { return jump32(cs, eip, reg0, zflag || sflag != oflag); }

    /** The CX forms: ecx is the value before the LOOP decrements CX. */
    public static int eip_nef_JCXZ_cs_eip_reg0_ecx(Segment cs, int eip, int reg0, int ecx) { return jump8(cs, eip, reg0, (ecx & 0xFFFF) == 0); }
    /**
     * Only CX counts down and the upper half stays: ECX 0x10000 becomes 0x1FFFF.
     */
    public static int ecx_nef_LOOP_CX_ecx(int ecx) { return low16(ecx, ecx - 1); }
    public static int ecx_nef_LOOPNZ_CX_ecx(int ecx) { return low16(ecx, ecx - 1); }
    /**
     * The branch subtracts 1 itself, so it must get ECX from before the decrement. CX 1 becomes 0,
     * and the loop ends.
     */
    public static int eip_nef_LOOP_CX_cs_eip_reg0_ecx(Segment cs, int eip, int reg0, int ecx) { return jump8(cs, eip, reg0, ((ecx - 1) & 0xFFFF) != 0); }
    /**
     * LOOPNZ also needs ZF clear.
     */
    public static int eip_nef_LOOPNZ_CX_cs_eip_reg0_ecx_zflag(Segment cs, int eip, int reg0, int ecx, boolean zflag) { return jump8(cs, eip, reg0, ((ecx - 1) & 0xFFFF) != 0 && !zflag); }

    /** CALL in three parts: the push of the return address eip at esp, the new ESP, the target. */
    public static void memorywrite_hef_CALL_O16_A16_ss_esp_eip(Segment ss, int esp, int eip) { ss.setWord((esp - 2) & 0xFFFF, eip); }
    /**
     * The 32-bit form writes at ESP - 4 without masking.
     */
    public static void memorywrite_hef_CALL_O32_A32_ss_esp_eip(Segment ss, int esp, int eip) { ss.setDoubleWord(esp - 4, eip); }
    public static void memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(Segment ss, int esp, int eip) { ss.setDoubleWord(esp - 4, eip); }
    /**
     * With a 16-bit address, the push lands at SP - 2 in the low word: ESP 0x10000 becomes
     * 0x1FFFE.
     */
    public static int esp_nef_CALL_O16_A16_ss_esp(Segment ss, int esp) { return low16(esp, esp - 2); }
    public static int esp_nef_CALL_O32_A32_ss_esp(Segment ss, int esp) { return esp - 4; }
    public static int esp_nef_CALL_ABS_O32_A32_ss_esp(Segment ss, int esp) { return esp - 4; }
    /**
     * The target is the return address plus the displacement, wrapped and limit-checked like a
     * 16-bit jump.
     */
    public static int eip_nef_CALL_O16_A16_cs_eip_reg0(Segment cs, int eip, int reg0) { return jump16(cs, eip, reg0, true); }
    public static int eip_nef_CALL_O32_A32_cs_eip_reg0(Segment cs, int eip, int reg0) { return jump32(cs, eip, reg0, true); }
    public static int eip_nef_CALL_ABS_O32_A32_cs_reg0(Segment cs, int reg0) { return checkTarget(cs, reg0); }

    /** RET and RET imm16 in two parts: the popped EIP, then ESP past it and reg0 more bytes. */
    public static int eip_hef_RET_O16_A16_ss_esp(Segment ss, int esp) { return ss.getWord(esp & 0xFFFF); }
    /**
     * The 32-bit form reads at ESP as it stands.
     */
    public static int eip_hef_RET_O32_A32_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp); }
    public static int eip_hef_RET_IW_O16_A16_ss_esp(Segment ss, int esp) { return ss.getWord(esp & 0xFFFF); }
    public static int eip_hef_RET_IW_O32_A32_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp); }
    /**
     * SP moves past the popped word in the low half only.
     */
    public static int esp_nef_RET_O16_A16_ss_esp(Segment ss, int esp) { return low16(esp, esp + 2); }
    public static int esp_nef_RET_O32_A32_ss_esp(Segment ss, int esp) { return esp + 4; }
    /**
     * The immediate is added after the 2 bytes: SP 0xFFFE with 4 gives 0x0004.
     */
    public static int esp_nef_RET_IW_O16_A16_ss_esp_reg0(Segment ss, int esp, int reg0) { return low16(esp, esp + 2 + reg0); }
    public static int esp_nef_RET_IW_O32_A32_ss_esp_reg0(Segment ss, int esp, int reg0) { return esp + 4 + reg0; }

    // Stack: the write of a push takes ESP before the push; A16 uses and changes only SP

    public static void memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(Segment ss, int reg0, int esp) { ss.setWord((esp - 2) & 0xFFFF, reg0); }
    /**
     * A doubleword pushed with a 16-bit stack address wraps within SP, so SP 2 writes at 0xFFFE.
     */
    public static void memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(Segment ss, int reg0, int esp) { ss.setDoubleWord((esp - 4) & 0xFFFF, reg0); }
    /**
     * Uses the full 32-bit ESP with no mask.
     */
    public static void memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(Segment ss, int reg0, int esp) { ss.setDoubleWord(esp - 4, reg0); }
    public static int esp_nef_PUSH_O16_A16_ss_esp(Segment ss, int esp) { return low16(esp, esp - 2); }
    public static int esp_nef_PUSH_O32_A16_ss_esp(Segment ss, int esp) { return low16(esp, esp - 4); }
    public static int esp_nef_PUSH_O32_A32_ss_esp(Segment ss, int esp) { return esp - 4; }

    /** PUSHFD stores the image with RF and VM cleared. */
    public static void memorywrite_hef_PUSHF_O32_A16_ss_reg0_esp(Segment ss, int reg0, int esp) { ss.setDoubleWord((esp - 4) & 0xFFFF, reg0 & ~0x30000); }
    /**
     * The ESP step for the PUSHFD write above, wrapping within SP.
     */
    public static int esp_nef_PUSHF_O32_A16_ss_esp(Segment ss, int esp) { return low16(esp, esp - 4); }

    /**
     * Pops read at the old stack pointer.
     */
    public static int reg0_hef_POP_O16_A16_ss_esp(Segment ss, int esp) { return ss.getWord(esp & 0xFFFF); }
    public static int reg0_hef_POP_O32_A16_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp & 0xFFFF); }
    public static int reg0_hef_POP_O32_A32_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp); }
    /**
     * The new stack pointer goes to reg1 rather than straight to ESP.
     */
    public static int reg1_nef_POP_O16_A16_ss_esp(Segment ss, int esp) { return low16(esp, esp + 2); }
    public static int reg1_nef_POP_O32_A16_ss_esp(Segment ss, int esp) { return low16(esp, esp + 4); }
    public static int reg1_nef_POP_O32_A32_ss_esp(Segment ss, int esp) { return esp + 4; }

    /** PUSHAD: EAX ECX EDX EBX, the original ESP, EBP ESI EDI, downwards from esp. */
    public static void memorywrite_hef_PUSHAD_A32_edi_esi_ebp_ebx_edx_ecx_eax_ss_esp(int edi, int esi, int ebp, int ebx, int edx, int ecx, int eax, Segment ss, int esp)
    {
        // Listed in push order: EAX lands at ESP - 4 and EDI at ESP - 32. The ESP value stored is
        // the one from before PUSHAD.
        int[] registers = {eax, ecx, edx, ebx, esp, ebp, esi, edi};
        for (int i = 0; i < registers.length; i++)
            ss.setDoubleWord(esp - 4 * (i + 1), registers[i]);
    }

    public static int esp_nef_PUSHAD_A32_ss_esp(Segment ss, int esp) { return esp - 32; }

    /** POPAD from esp: EDI ESI EBP, the ESP slot skipped, EBX EDX ECX EAX. */
    public static int edi_hef_POPAD_A32_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp); }
    /**
     * Offsets count up from the lowest slot; +12 holds the saved ESP and is skipped.
     */
    public static int esi_hef_POPAD_A32_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp + 4); }
    public static int ebp_hef_POPAD_A32_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp + 8); }
    /**
     * EBX is at +16, past the skipped slot.
     */
    public static int ebx_hef_POPAD_A32_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp + 16); }
    public static int edx_hef_POPAD_A32_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp + 20); }
    public static int ecx_hef_POPAD_A32_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp + 24); }
    public static int eax_hef_POPAD_A32_ss_esp(Segment ss, int esp) { return ss.getDoubleWord(esp + 28); }
    public static int esp_nef_POPAD_A32_ss_esp(Segment ss, int esp) { return esp + 32; }

    /** POPA from SP, 16-bit: each replaces the low word of its register. */
    public static int edi_hef_POPA_A16_edi_ss_esp(int edi, Segment ss, int esp) { return low16(edi, ss.getWord(esp & 0xFFFF)); }
    /**
     * Each offset wraps within 16 bits; +6 holds the saved SP and is skipped.
     */
    public static int esi_hef_POPA_A16_esi_ss_esp(int esi, Segment ss, int esp) { return low16(esi, ss.getWord((esp + 2) & 0xFFFF)); }
    public static int ebp_hef_POPA_A16_ebp_ss_esp(int ebp, Segment ss, int esp) { return low16(ebp, ss.getWord((esp + 4) & 0xFFFF)); }
    /**
     * BX is at +8, past the SP slot.
     */
    public static int ebx_hef_POPA_A16_ebx_ss_esp(int ebx, Segment ss, int esp) { return low16(ebx, ss.getWord((esp + 8) & 0xFFFF)); }
    public static int edx_hef_POPA_A16_edx_ss_esp(int edx, Segment ss, int esp) { return low16(edx, ss.getWord((esp + 10) & 0xFFFF)); }
    public static int ecx_hef_POPA_A16_ecx_ss_esp(int ecx, Segment ss, int esp) { return low16(ecx, ss.getWord((esp + 12) & 0xFFFF)); }
    public static int eax_hef_POPA_A16_eax_ss_esp(int eax, Segment ss, int esp) { return low16(eax, ss.getWord((esp + 14) & 0xFFFF)); }
    /**
     * Eight words, so SP moves up by 16.
     */
    public static int esp_nef_POPA_A16_ss_esp(Segment ss, int esp) { return low16(esp, esp + 16); }

    /** LEAVE, 16-bit: SP = BP, then BP is popped. */
    public static int ebp_hef_LEAVE_O16_A16_ss_ebp(Segment ss, int ebp) { return low16(ebp, ss.getWord(ebp & 0xFFFF)); }
    /**
     * Both LEAVE methods take BP from before the pop, and SP becomes old BP + 2. A block that
     * stored the popped BP first would get the wrong SP.
     */
    public static int esp_nef_LEAVE_O16_A16_ss_ebp_esp(Segment ss, int ebp, int esp) { return low16(esp, ebp + 2); }
}
