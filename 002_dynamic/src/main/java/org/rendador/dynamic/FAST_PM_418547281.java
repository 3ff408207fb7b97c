/*
 * Runs a fixed block of six x86 instructions, 17 bytes long, in protected mode. The block pushes
 * EBX, ECX, EDX and EDI onto SS, compares the dword at DS:0x1d8c5c with zero, and jumps if the
 * result is zero. ESP, EIP and the flags are kept in locals and written to the Processor only at
 * the end or inside a fault handler. Each handler commits the pushes that finished, moves EIP to
 * the byte offset of the faulting instruction and passes the exception on. The length, count,
 * microcode and position methods describe this same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_418547281 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int temp;
        Segment temp_Segment = proc.ss;
        int temp_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx);
        // temp_int2 tracks ESP locally while proc.esp stays untouched, so a fault on the first
        // push leaves ESP as it was.
        int temp_int2 = proc.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(temp_Segment, temp_int, temp_int2);
        } catch (ProcessorException e) {
            // The first push sits at byte offset 0, so EIP does not move.
            proc.eip += 0x0;
            proc.handleProtectedModeException(e);
            return 0x6;
        }
        temp_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        // Each later push takes its ESP from the one before, then writes at the new value.
        temp_int2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(temp_Segment, temp_int2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(temp_Segment, temp_int, temp_int2);
        } catch (ProcessorException e) {
            // Storing temp_int2 keeps the pushes that already finished. Each push is one byte, so
            // offsets 1, 2 and 3 point at the second, third and fourth push.
            proc.esp = temp_int2;
            proc.eip += 0x1;
            proc.handleProtectedModeException(e);
            return 0x6;
        }
        temp_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx);
        temp_int2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(temp_Segment, temp_int2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(temp_Segment, temp_int, temp_int2);
        } catch (ProcessorException e) {
            proc.esp = temp_int2;
            proc.eip += 0x2;
            proc.handleProtectedModeException(e);
            return 0x6;
        }
        temp_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi);
        temp_int2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(temp_Segment, temp_int2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(temp_Segment, temp_int, temp_int2);
        } catch (ProcessorException e) {
            proc.esp = temp_int2;
            proc.eip += 0x3;
            proc.handleProtectedModeException(e);
            return 0x6;
        }
        Segment temp_Segment2 = proc.ds;
        temp_Segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_Segment2);
        int temp_int3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1d8c5c);
        try {
            temp_int = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_Segment2, temp_int3);
        } catch (ProcessorException e) {
            // The fourth push has succeeded, but its ESP update has not been applied yet, so it is
            // applied here before ESP is stored. Offset 4 is where the compare starts.
            temp_int2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(temp_Segment, temp_int2);
            temp_int3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1d8c5c);
            proc.esp = temp_int2;
            proc.eip += 0x4;
            proc.handleProtectedModeException(e);
            return 0x6;
        }
        // temp_int6 is the ESP after all four pushes and is committed only on the normal path.
        int temp_int6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(temp_Segment, temp_int2);
        temp_Segment2 = proc.cs;
        // eip_new points just past the whole 17-byte block. It is passed to the jump together with
        // the 0x90 operand.
        int eip_new = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 0x11);
        temp_int3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x90);
        int temp_int4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x0);
        // The dword loaded from memory has zero subtracted from it. For example, a stored value of
        // 0 gives temp = 0, so the zero flag is true and the jump receives a set zero flag.
        temp = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_int, temp_int4);
        boolean temp_boolean = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp);
        int temp_int5;
        try {
            // If the jump throws, the handler still commits every flag from the compare and the
            // ESP after the pushes. It then sets EIP to offset 0xb, which is the start of the
            // jump.
            temp_int5 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(temp_Segment2, eip_new, temp_int3, temp_boolean);
        } catch (ProcessorException e) {
            temp_int2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(temp_Segment, temp_int2);
            temp_int3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_int);
            boolean temp_boolean10 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_int3, temp_int4);
            boolean temp_boolean2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp);
            boolean temp_boolean3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp, temp_int4, temp_int3);
            boolean temp_boolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp);
            boolean temp_boolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp, temp_int4, temp_int3);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(temp_boolean5);
            proc.setSignFlag(temp_boolean4);
            proc.setZeroFlag(temp_boolean);
            proc.setAuxiliaryCarryFlag(temp_boolean3);
            proc.setParityFlag(temp_boolean2);
            proc.setCarryFlag(temp_boolean10);
            proc.esp = temp_int2;
            proc.eip += 0xb;
            proc.handleProtectedModeException(e);
            return 0x6;
        }
        // The remaining flags are computed after the jump, because only the zero flag feeds it.
        temp_int3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_int);
        boolean temp_boolean11 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_int3, temp_int4);
        boolean temp_boolean6 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp);
        boolean temp_boolean7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp, temp_int4, temp_int3);
        boolean temp_boolean8 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp);
        boolean temp_boolean9 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp, temp_int4, temp_int3);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(temp_boolean9);
        proc.setSignFlag(temp_boolean8);
        proc.setZeroFlag(temp_boolean);
        proc.setAuxiliaryCarryFlag(temp_boolean7);
        proc.setParityFlag(temp_boolean6);
        proc.setCarryFlag(temp_boolean11);
        // On the normal path, this is the only point where EIP and ESP reach the Processor.
        proc.eip = temp_int5;
        proc.esp = temp_int6;
        // Every exit returns 6, the same number getX86Count reports.
        return 0x6;
    }

    public int getX86Length()
    {
        return 0x11;
    }

    public int getX86Count()
    {
        return 0x6;
    }

    /**
     * There are 21 entries, one for each entry of getPositions at the same index.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            199, 514, 203, 514, 220, 514, 
            208, 514, 14, 229, -29604, 
            169, 168, 0, 16, 167, 
            0, 2, 255, 144, 417
        };
    }

    /**
     * Each entry is the byte offset where the owning instruction ends: 1 to 4 for the pushes, 11
     * for the compare and 17 for the jump.
     */
    public int[] getPositions()
    {
        return new int[]{
            1, 1, 2, 2, 3, 3, 
            4, 4, 11, 11, 11, 11, 
            11, 11, 11, 11, 11, 17, 
            17, 17, 17
        };
    }
}
