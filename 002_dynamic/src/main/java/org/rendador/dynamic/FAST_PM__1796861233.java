/*
 * Runs a six-instruction, 29-byte x86 block as one protected-mode step. It stores EDI and EBP to
 * fixed DS addresses, loads a dword from an address built from ECX*20, tests the loaded value and
 * takes a conditional jump. Results are kept in locals and written to the Processor only at the
 * end of the block or inside a fault handler. Each handler commits exactly the instructions that
 * finished before the fault, sets EIP to the start of the faulting one and hands the exception to
 * handleProtectedModeException. The IMUL that begins the block cannot fault, so its result is
 * computed only when an address or a commit needs it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1796861233 extends ProtectedModeTemplateBlock {

    /**
     * Byte length of the block; it equals the last getPositions entry and the length execute adds
     * to EIP when it computes the address after the block.
     */
    public int getX86Length() {
        return 29;
    }

    /**
     * Instruction count; execute returns this same value as pos on every path, including the fault
     * paths.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * Microcode stream, read index by index together with getPositions; both arrays hold 32
     * entries and their order must match.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[32];
        microcodes[0] = 203;
        microcodes[1] = 168;
        microcodes[2] = 20;
        microcodes[3] = 353;
        microcodes[4] = 155;
        microcodes[5] = 208;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 24844;
        microcodes[9] = 161;
        microcodes[10] = 0;
        microcodes[11] = 14;
        microcodes[12] = 307;
        microcodes[13] = 229;
        microcodes[14] = 10012;
        microcodes[15] = 169;
        microcodes[16] = 209;
        microcodes[17] = 0;
        microcodes[18] = 241;
        microcodes[19] = 14;
        microcodes[20] = 229;
        microcodes[21] = 12160;
        microcodes[22] = 161;
        microcodes[23] = 0;
        microcodes[24] = 220;
        microcodes[25] = 217;
        microcodes[26] = 57;
        microcodes[27] = 191;
        microcodes[28] = 2;
        microcodes[29] = 255;
        microcodes[30] = 176;
        microcodes[31] = 417;

        return microcodes;
    }

    /**
     * Each entry pairs with the microcode at the same index; the distinct values 3, 9, 15, 21, 23,
     * 29 include the offsets execute adds to EIP on faults and end at getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[32];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 9;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 15;
        positions[12] = 15;
        positions[13] = 15;
        positions[14] = 15;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 21;
        positions[19] = 21;
        positions[20] = 21;
        positions[21] = 21;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 23;
        positions[25] = 23;
        positions[26] = 23;
        positions[27] = 23;
        positions[28] = 29;
        positions[29] = 29;
        positions[30] = 29;
        positions[31] = 29;

        return positions;
    }

    public int execute(Processor cpu) {
        int pos = 6;
        Segment ds;

        // On a fault, the state of the instructions already completed is committed before the exception is raised
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // Absolute address with no base register: the base passed in is 0 and only the
        // displacement is added.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056460);
        int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // This store is the block's second instruction; the first, ECX*20 into EAX, has not been
        // committed yet.
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, edi);
        } catch (ProcessorException pe) {
        // ECX*20 is recomputed here because nothing has reached the CPU yet; committing EAX, CF
        // and OF and adding 3 to EIP makes the fault appear at the store.
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20)));
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056460);

        cpu.setOverflowFlag(overflow);
        cpu.setCarryFlag(carry);

        cpu.eax = eaxValue;
        cpu.eip += 3;
        cpu.handleProtectedModeException(pe);
        return pos;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eaxValue;
        // EAX = ECX*20 is computed here and reused as the load base; for example, ECX = 3 gives
        // EAX = 60 and an address of 60 + 2041628 = 2041688.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20)))), 2041628);
        int loaded;
        // Third instruction; on a fault the IMUL is committed and EIP advances 9 bytes, past the
        // IMUL and the first store.
        try {
        loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException pe) {
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxValue), 2041628);

        cpu.setOverflowFlag(overflow);
        cpu.setCarryFlag(carry);

        cpu.eax = eaxValue;
        cpu.eip += 9;
        cpu.handleProtectedModeException(pe);
        return pos;
        }
        // The loaded dword stays in a local; it reaches EDX only if the later EBP store faults or
        // the block completes.
        int loadedValue = loaded;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2043776);
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        try {
        // Fourth instruction; a fault here also commits the load into EDX and moves EIP to offset
        // 15.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, ebp);
        } catch (ProcessorException pe) {
        int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2043776);

        cpu.setOverflowFlag(overflow);
        cpu.setCarryFlag(carry);

        cpu.edx = edxValue;
        cpu.eax = eaxValue;
        cpu.eip += 15;
        cpu.handleProtectedModeException(pe);
        return pos;
        }
        int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue);
        Segment cs = cpu.cs;
        // Address just past the block (EIP + 29), the base from which the jump displacement is
        // taken.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 29);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(176);
        int andResult;
        // EDX is ANDed with itself and the result is used only for flags; EDX keeps its value. ZF
        // is set exactly when the loaded dword is 0, and SF copies its top bit.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
        int newEip;
        try {
        // The jump is taken only when ZF is set, using displacement 176 from the end-of-block
        // address; otherwise the result is that end address.
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException pe) {
        // The bitwise carry and overflow calls take no operand because x86 AND clears CF and OF.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // A jump fault commits the AND flags along with EDX and EAX; EIP lands on the jump at
        // offset 23.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);

        cpu.edx = edxValue;
        cpu.eax = eaxValue;
        cpu.eip += 23;
        cpu.handleProtectedModeException(pe);
        return pos;
        }
        // The IMUL's CF and OF are never set on this path, because the AND that follows overwrites
        // both flags.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);

        // newEip is either the jump target or the end-of-block address, so this assignment
        // replaces any relative EIP update.
        cpu.eip = newEip;
        cpu.edx = edxValue;
        cpu.eax = eaxValue;
        return pos;
    }

}
