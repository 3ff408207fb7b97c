/*
 * Runs a fixed sequence of 14 x86 instructions (38 bytes) in protected mode as one Java method,
 * and exposes microcode and position tables that describe the same sequence. execute reads two
 * dwords at DS:[ECX+12] and DS:[ECX+8] and forms two signed products. For each product, both
 * operands are first shifted right by 8, and the 64-bit result is then shifted right by 16. The
 * first product goes to ESI, the second to EAX, then EAX is compared with ESI and a conditional
 * jump is resolved. Register and flag results stay in locals until the last step that can throw.
 * Each of the three throwing steps has its own handler, which commits only the state reached
 * before the faulting instruction and sets EIP to that instruction's start.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One instance describes one fixed instruction run; the two tables, the two counts and execute
 * must stay consistent with each other.
 */
public class FAST_PM__434412138 extends ProtectedModeTemplateBlock
{

    public FAST_PM__434412138()
    {
    }

    /**
     * Returns a fresh 68-entry array on every call, index for index parallel to getPositions; the
     * values are opaque codes consumed by the base class machinery.
     */
    public int[] getMicrocodes()
    {
        // The length 68 must equal the positions array length, since entry k of one pairs with
        // entry k of the other.
        int[] microcodes = new int[68];
        microcodes[0] = 14;
        microcodes[1] = 308;
        microcodes[2] = 3;
        microcodes[3] = 12;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 199;
        microcodes[8] = 26;
        microcodes[9] = 8;
        microcodes[10] = 360;
        microcodes[11] = 200;
        microcodes[12] = 646;
        microcodes[13] = 152;
        microcodes[14] = 26;
        microcodes[15] = 8;
        microcodes[16] = 360;
        microcodes[17] = 155;
        microcodes[18] = 646;
        microcodes[19] = 199;
        microcodes[20] = 355;
        microcodes[21] = 152;
        microcodes[22] = 217;
        microcodes[23] = 300;
        microcodes[24] = 16;
        microcodes[25] = 374;
        microcodes[26] = 155;
        microcodes[27] = 210;
        microcodes[28] = 152;
        microcodes[29] = 207;
        microcodes[30] = 14;
        microcodes[31] = 308;
        microcodes[32] = 3;
        microcodes[33] = 8;
        microcodes[34] = 169;
        microcodes[35] = 200;
        microcodes[36] = 0;
        microcodes[37] = 208;
        microcodes[38] = 155;
        microcodes[39] = 199;
        microcodes[40] = 26;
        microcodes[41] = 8;
        microcodes[42] = 360;
        microcodes[43] = 200;
        microcodes[44] = 646;
        microcodes[45] = 152;
        microcodes[46] = 26;
        microcodes[47] = 8;
        microcodes[48] = 360;
        microcodes[49] = 155;
        microcodes[50] = 646;
        microcodes[51] = 199;
        microcodes[52] = 355;
        microcodes[53] = 152;
        microcodes[54] = 217;
        microcodes[55] = 300;
        microcodes[56] = 16;
        microcodes[57] = 374;
        microcodes[58] = 155;
        microcodes[59] = 210;
        microcodes[60] = 152;
        microcodes[61] = 272;
        microcodes[62] = 16;
        microcodes[63] = 167;
        microcodes[64] = 2;
        microcodes[65] = 8;
        microcodes[66] = 7;
        microcodes[67] = 149;
        return microcodes;
    }

    /**
     * Each entry is a byte offset into the 38-byte run; equal entries group the microcodes of one
     * x86 instruction. The 14 distinct values are 3, 6, 9, 11, 15, 17, 20, 22, 25, 28, 30, 34, 36
     * and 38, matching getX86Count. The fault handlers' EIP offsets 17 and 36 equal the value just
     * before the faulting load and jump groups.
     */
    public int[] getPositions()
    {
        // Entries never decrease, and the last one equals getX86Length.
        int[] positions = new int[68];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 11;
        positions[20] = 11;
        positions[21] = 15;
        positions[22] = 15;
        positions[23] = 15;
        positions[24] = 15;
        positions[25] = 15;
        positions[26] = 15;
        positions[27] = 15;
        positions[28] = 17;
        positions[29] = 17;
        positions[30] = 20;
        positions[31] = 20;
        positions[32] = 20;
        positions[33] = 20;
        positions[34] = 20;
        positions[35] = 20;
        positions[36] = 20;
        positions[37] = 22;
        positions[38] = 22;
        positions[39] = 25;
        positions[40] = 25;
        positions[41] = 25;
        positions[42] = 25;
        positions[43] = 25;
        positions[44] = 25;
        positions[45] = 28;
        positions[46] = 28;
        positions[47] = 28;
        positions[48] = 28;
        positions[49] = 28;
        positions[50] = 28;
        positions[51] = 30;
        positions[52] = 30;
        positions[53] = 34;
        positions[54] = 34;
        positions[55] = 34;
        positions[56] = 34;
        positions[57] = 34;
        positions[58] = 34;
        positions[59] = 34;
        positions[60] = 36;
        positions[61] = 36;
        positions[62] = 36;
        positions[63] = 36;
        positions[64] = 38;
        positions[65] = 38;
        positions[66] = 38;
        positions[67] = 38;
        return positions;
    }

    /**
     * Same 38 that execute passes when computing the fall-through EIP, and the final positions
     * entry.
     */
    public int getX86Length()
    {
        return 38;
    }

    /**
     * Equals the number of distinct positions values and the count execute returns on every path.
     */
    public int getX86Count()
    {
        return 14;
    }

    /**
     * Returns the instruction count for the block even when a fault is raised part way through,
     * after routing the fault to the processor with EIP pointing at the faulting instruction.
     * Registers are read once into locals because no step in the block writes ECX or DS.
     */
    public int execute(final Processor cpu)
    {
        // Returned unchanged from every exit, including the three exception paths.
        int x86Executed = 14;
        Segment ds = cpu.ds;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx = cpu.ecx;
        // Effective address is ECX plus 12, built from a zero base.
        int addr0_abcd_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 12);
        int firstDword;
        try {
            // First fallible step: a dword read through DS. Nothing has been computed yet, so a
            // fault here needs no state to be committed.
            firstDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr0_abcd_addr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 12);
            // Offset 0 leaves EIP at the first instruction of the block, so the whole run restarts
            // after the fault is handled.
            cpu.eip = (cpu.eip + (0));
            cpu.handleProtectedModeException(e);
            return x86Executed;
        }

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second operand address is ECX plus 8. ECX is unchanged from the first read because no
        // intermediate step writes it.
        addr0_abcd_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
        int secondDword;
        try {
            // A fault on this read arrives after the first product is finished, so the handler
            // below must commit that work before reporting.
            secondDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr0_abcd_addr);
        } catch (ProcessorException e) {
            // Rebuilds the first six instructions' results from the already loaded firstDword and
            // commits them. These are EBX shifted right by 8, the product and shift, and the copy
            // into ESI. No later instruction's effects are included.
            int ebxOperand;
            int eaxOperand;
            int edxResult;
            // Example: firstDword 0x30000 gives 768 after the shift by 8, and EBX 0x20000 gives
            // 512. The product is 393216 (0x60000) with a zero high half, and shifting the 64-bit
            // pair right by 16 gives 6.
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))),
                    eaxOperand = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxResult = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, ebxOperand, eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // The EBX value stored here is the old EBX shifted right by 8, not the second dword,
            // because the load of the second dword is the faulting instruction.
            int ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            // ESI receives the same value as eaxResult; the instruction after the
            // multiply-and-shift copies EAX into ESI.
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand, eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxResult),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            // Carry and overflow come from the multiply state fed into the final shift, not from
            // the earlier shifts by 8.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(ebxOperand, eaxOperand),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand, eaxOperand))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Parity starts from the processor's current flag and is threaded in order through
            // both shifts by 8 and then the final 16-bit shift. Zero and sign below follow the
            // same chain.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand, eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxResult),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand, eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxResult),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand, eaxOperand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxResult),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(ebxOperand, eaxOperand),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand, eaxOperand))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
            // Only five flags are committed on this path. Auxiliary carry is left as the processor
            // already holds it.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiResult;
            cpu.ebx = ebxResult;
            cpu.edx = edxResult;
            cpu.eax = eaxResult;
            // Offset 17 is where the second-dword load starts, so the retry re-executes that load
            // and everything after it.
            cpu.eip = (cpu.eip + (17));
            cpu.handleProtectedModeException(e);
            return x86Executed;
        }

        int ebxResult;
        int ebxOperand;
        int eaxOperand;
        int ebxOperand1;
        int eaxOperand1;
        int edxFirst;
        int edxResult;
        // Computes both products in one expression. ebxOperand1 and eaxOperand1 are old EBX and
        // firstDword, each shifted right by 8, and they feed edxFirst. ebxOperand and eaxOperand
        // are secondDword and EDI, each shifted right by 8, and they feed edxResult and the final
        // EAX. Example: secondDword 0x20000 and EDI 0x30000 give 512 and 768, product 0x60000, and
        // EAX becomes 6.
        int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))),
                eaxOperand = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxResult = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edxFirst = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                ebxOperand1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))),
                eaxOperand1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))),
                ebxOperand, eaxOperand)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
        // ESI holds the first product after the shift by 16, paired with the high half edxFirst,
        // so it is independent of the second load and of EDI.
        int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxOperand1, eaxOperand1)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxFirst),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
        Segment cs = cpu.cs;
        // Fall-through address is the current EIP plus the full 38-byte length; the jump offset
        // below is relative to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 38);
        // An 8-bit displacement of 7, so a taken jump lands 7 bytes past the end of this run.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int reg_ryyy_reg0;
        int reg_ryyy_reg1;
        int difference;
        int reg_ryyy_reg2;
        // Subtracts ESI from EAX and keeps the difference and both operands. The carry and
        // auxiliary-carry flags are derived from reg2 and reg1 after the jump is resolved.
        // Example: with both products equal to 6 the difference is 0, so overflow and sign are
        // both false.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg_ryyy_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxResult),
                reg_ryyy_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiResult)),
                reg_ryyy_reg1,
                reg_ryyy_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg_ryyy_reg0));
        // Only overflow and sign are needed before the jump, because those are the two flags the
        // JNL condition compares.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int jumpTarget;
        try {
            // Last fallible step. It resolves either to the fall-through address or to the taken
            // target, checked against CS, and may throw if the target is not acceptable.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);
        } catch (ProcessorException e) {
            // The compare itself completed, so every flag it defines is computed and committed
            // before the fault is reported.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg_ryyy_reg2, reg_ryyy_reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg_ryyy_reg1, reg_ryyy_reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiResult;
            cpu.ebx = ebxResult;
            cpu.edx = edxResult;
            cpu.eax = eaxResult;
            // Offset 36 points at the conditional jump, so only the jump is retried; all thirteen
            // earlier instructions' results are already in the registers.
            cpu.eip = (cpu.eip + (36));
            cpu.handleProtectedModeException(e);
            return x86Executed;
        }

        // Computed after the jump because it does not depend on them. Moving any of these above
        // the try block would not change the values, only the work done on the fault path.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg_ryyy_reg2, reg_ryyy_reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg_ryyy_reg1, reg_ryyy_reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Unlike the fault paths, EIP is replaced outright by the resolved target rather than
        // advanced by an offset.
        cpu.eip = jumpTarget;
        cpu.esi = esiResult;
        cpu.ebx = ebxResult;
        cpu.edx = edxResult;
        cpu.eax = eaxResult;
        // Both the taken and not-taken outcomes report all 14 instructions as executed.
        return x86Executed;
    }
}
