/*
 * Runs a fixed sequence of five x86 instructions in protected mode as a single block. It makes two
 * dword loads from fixed DS offsets into EAX and EDX, loads [EAX+4] into EBX and loads the dword
 * at [EDX]. It then subtracts that last value from EBX to set the flags, and takes a conditional
 * jump decided by the zero, sign and overflow flags. Intermediate results stay in locals and reach
 * the Processor only at the end or inside a fault handler, so guest registers change only for
 * instructions that completed. The length, count, microcode and position methods describe the same
 * 18-byte span.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2014539528 extends ProtectedModeTemplateBlock
{
    @Override
    public int execute(Processor cpu)
    {
        // Five is the block's instruction count, matching getX86Count, and it is the value
        // returned on every path out of this method, the fault paths included.
        int instructionCount = 5;
        // Only this one DS reference is read; each of the four loads derives its segment from it.
        Segment ds = cpu.ds;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                                              2056364);
        int reg0;
        // A fault here comes before any instruction has completed, so no register is written and
        // eip moves by 0 before the exception is handed to the cpu.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                                              2056364);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                              2056368);
        int reg1;
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // The first load finished, so EAX is committed from reg0. Eip is advanced by 5, the
            // byte offset where the faulting second instruction starts.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                              2056368);
            cpu.eax = eax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax;
        // The address is EAX plus 4, with EAX taken from reg0. The assignment inside the call
        // keeps eax so both the fault paths and the final commit can write it.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                              eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)),
                                              4);
        int reg2;
        try {
            reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                              eax),
                                              4);
            cpu.edx = edx;
            cpu.eax = eax;
            // The eip adjustments 0, 5, 11, 14 and 16 are the start offsets of the five
            // instructions. Each equals the end offset listed in getPositions for the instruction
            // before it.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx;
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                              edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1));
        int reg3;
        try {
            // The result goes to the reg1-style slot, so reg3 becomes the second operand of the
            // subtraction below.
            reg3 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg3, addr3);
        } catch (ProcessorException e) {
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                              edx);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // EBX is only converted here, after the fourth load succeeded. Its fault handler
        // recomputes it from reg2 itself.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg2);

        // compare ebx with the loaded value and take the conditional jump
        Segment cs = cpu.cs;
        // The fall-through address is derived from the current eip and the block's full length of
        // 18. The 8-bit offset 7 loaded next is passed with it to the jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                    18);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int ebxValue;
        int difference;
        // The zero and sign flags come from difference, which is ebxValue minus reg3. The overflow
        // flag also needs both operands, with a0 derived from ebxValue.
        boolean b0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                                              difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                                                      ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), reg3)
                                             );
        boolean b1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int a0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxValue);
        boolean b2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                                            reg3, a0);
        int newEip;
        // The jump is the only step that can fault after the loads. By then the subtraction has
        // completed, so its handler commits all six flags and the three registers, then sets eip
        // to offset 16, where the jump starts.
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(
                                          cs, nextEip, jumpOffset, b0,
                                          b1, b2);
        } catch (ProcessorException e) {
            boolean b3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(a0,
                                            reg3);
            boolean b4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean b5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                                            reg3, a0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(b2);
            cpu.setSignFlag(b1);
            cpu.setZeroFlag(b0);
            cpu.setAuxiliaryCarryFlag(b5);
            cpu.setParityFlag(b4);
            cpu.setCarryFlag(b3);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Carry, parity and auxiliary carry are not inputs to the jump, so they are computed only
        // after it. Both exits still set all six flags.
        boolean b3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(a0, reg3);
        boolean b4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean b5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                                reg3, a0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(b2);
        cpu.setSignFlag(b1);
        cpu.setZeroFlag(b0);
        cpu.setAuxiliaryCarryFlag(b5);
        cpu.setParityFlag(b4);
        cpu.setCarryFlag(b3);
        // Eip is assigned newEip outright rather than advanced, because the jump computation
        // already produced the full next address, whether the jump is taken or not.
        cpu.eip = newEip;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        return instructionCount;
    }

    @Override
    public int getX86Length()
    {
        // The 18 bytes are the sum of the instruction lengths 5, 6, 3, 2 and 2, which are the gaps
        // between the end offsets in getPositions.
        return 18;
    }

    @Override
    public int getX86Count()
    {
        // Kept equal to instructionCount in execute.
        return 5;
    }

    @Override
    public int[] getMicrocodes()
    {
        // The 30 entries pair index by index with the 30 entries of getPositions, so both arrays
        // must keep the same length and order.
        int[] codes = new int[30];

        codes[ 0] = 14;
        codes[ 1] = 229;
        codes[ 2] = 24748;
        codes[ 3] = 169;
        codes[ 4] = 155;
        codes[ 5] = 0;
        codes[ 6] = 14;
        codes[ 7] = 229;
        codes[ 8] = 24752;
        codes[ 9] = 169;
        codes[ 10] = 209;
        codes[ 11] = 0;
        codes[ 12] = 14;
        codes[ 13] = 307;
        codes[ 14] = 3;
        codes[ 15] = 4;
        codes[ 16] = 169;
        codes[ 17] = 200;
        codes[ 18] = 0;
        codes[ 19] = 199;
        codes[ 20] = 14;
        codes[ 21] = 309;
        codes[ 22] = 215;
        codes[ 23] = 16;
        codes[ 24] = 167;
        codes[ 25] = 0;
        codes[ 26] = 2;
        codes[ 27] = 8;
        codes[ 28] = 7;
        codes[ 29] = 156;

        return codes;
    }

    @Override
    public int[] getPositions()
    {
        // Each entry gives the byte offset from the block start at which the instruction owning
        // that microcode ends. Indices 0 to 5 end at 5, 6 to 11 at 11, 12 to 18 at 14, 19 to 25 at
        // 16 and 26 to 29 at 18.
        int[] positions = new int[30];

        positions[ 0] = 5;
        positions[ 1] = 5;
        positions[ 2] = 5;
        positions[ 3] = 5;
        positions[ 4] = 5;
        positions[ 5] = 5;
        positions[ 6] = 11;
        positions[ 7] = 11;
        positions[ 8] = 11;
        positions[ 9] = 11;
        positions[ 10] = 11;
        positions[ 11] = 11;
        positions[ 12] = 14;
        positions[ 13] = 14;
        positions[ 14] = 14;
        positions[ 15] = 14;
        positions[ 16] = 14;
        positions[ 17] = 14;
        positions[ 18] = 14;
        positions[ 19] = 16;
        positions[ 20] = 16;
        positions[ 21] = 16;
        positions[ 22] = 16;
        positions[ 23] = 16;
        positions[ 24] = 16;
        positions[ 25] = 16;
        positions[ 26] = 18;
        positions[ 27] = 18;
        positions[ 28] = 18;
        positions[ 29] = 18;

        return positions;
    }

}
