/*
 * Runs a fixed protected-mode sequence of nine x86 instructions directly against the Processor
 * state: three register pushes, a 12-byte stack reservation with a store of EAX, two register
 * moves, a compare and a conditional short jump. Results are held in locals and written to cpu
 * only once the whole sequence succeeds. Each try/catch therefore commits exactly the effects of
 * the instructions that finished before the fault, moves EIP to the start of the faulting
 * instruction and passes the exception to handleProtectedModeException. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same 18-byte, 9-instruction sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so one instance can run against any Processor passed to execute.
 */
public class FAST_PM__65248298
    extends ProtectedModeTemplateBlock
{
    public FAST_PM__65248298() {
    }

    /**
     * Returns insCount (9) on every path, including each fault path.
     */
    public int execute(Processor cpu) {

        
///////////////////
///   BEGIN   ///
/////////////////
        int insCount = 9;
        // SS is read once, and every stack write below goes through this reference.
        Segment stackSegment = cpu.ss;

        // PUSH ESI
        int pushESI = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        // cpu.esp is not changed by this push; the write takes the original ESP and the
        // decremented value is derived only later, so a fault here leaves the register file
        // untouched.
        int oldESP = cpu.esp;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stackSegment, pushESI, oldESP);
        }
        catch(ProcessorException pe)
        {
            // PUSH ESI is at offset 0, so EIP stays on it and the instruction is re-run after the
            // handler.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return insCount;
        }

        // PUSH EDI
        int pushEDI = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // The ESP after PUSH ESI is derived only now, from oldESP, and becomes the base for the
        // PUSH EDI write.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, oldESP);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stackSegment, pushEDI, esp1);
        }
        catch(ProcessorException pe)
        {
            // PUSH ESI completed, so its ESP is committed; EIP + 1 is the start of PUSH EDI.
            cpu.esp = esp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return insCount;
        }

        // PUSH EBP
        int pushEBP = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, esp1);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stackSegment, pushEBP, esp2);
        }
        catch(ProcessorException pe)
        {
            // Both earlier pushes completed, so their ESP is committed; EIP + 2 is the start of
            // PUSH EBP.
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return insCount;
        }

        // SUB ESP, 12 ; MOV [ESP + 8], EAX
        Segment lseg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(stackSegment);
        // Applies the push adjustment after PUSH EBP and then subtracts 12. If ESP entered as
        // 0x1000 and each 32-bit push lowers it by 4, the pushes leave 0x0FF4 and the SUB gives
        // 0x0FE8.
        int oldESP_3_ = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
        // Continuing the example, the store goes to 0x0FE8 + 8 = 0x0FF0 in SS.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, oldESP_3_), 8);
        int storeEAX = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(lseg0, storeAddress, storeEAX);
        }
        catch(ProcessorException pe)
        {
            // SUB's flags are computed only on this path. On the normal path CMP overwrites all
            // six of them, but if the store faults, SUB is the last completed instruction and its
            // flags must be in place for the handler.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, esp2))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSegment, esp2))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, oldESP_3_), 8);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = oldESP_3_;
            // EIP + 6 is the start of the MOV, following three one-byte pushes and the SUB ending
            // at offset 6; ESP is committed as the post-SUB value.
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return insCount;
        }

        // MOV ESI, EDX ; MOV EDI, EBX
        int edx = cpu.edx;
        int newESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
        int newEDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));

        // CMP EDX, ECX ; JNL
        Segment cs = cpu.cs;
        // nextEIP is the address just past the block (EIP + 18). JNL falls through to it, or
        // branches by displacement 39 from it.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39);
        int subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int subR1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        int subR0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft, subR1);
        int subR2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
        // Only OF and SF are computed before the jump, because JNL branches on whether they are
        // equal; the other CMP flags are derived once the jump has not faulted.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subR0, subR1, subR2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subR0);
        int jumpEIP;
        try
        {
            // The jump is the only step here that can throw; on a throw, the catch commits
            // everything up to and including CMP.
            jumpEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEIP, jumpOffset, oflag, sflag);
        }
        catch(ProcessorException pe)
        {
            // Both MOVs and CMP completed before JNL, so their results are rebuilt here and
            // committed with all of CMP's flags; EIP + 16 is the start of JNL.
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subR2, subR1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subR0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subR0, subR1, subR2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subR0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.esp = oldESP_3_;
            cpu.eip += 16;
            cpu.handleProtectedModeException(pe);
            return insCount;
        }

        // Success path: the remaining CMP flags are derived and every deferred register is written
        // at once, since cpu.esi, cpu.edi and cpu.esp were not written earlier on this path.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subR2, subR1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subR0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subR0, subR1, subR2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subR0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is replaced rather than advanced, because jumpEIP already holds either nextEIP or
        // the branch target.
        cpu.eip = jumpEIP;
        cpu.edi = newEDI;
        cpu.esi = newESI;
        cpu.esp = oldESP_3_;

///////////////////
///    END    ///
/////////////////

        return insCount;
    }

    public int getX86Length() {
        // Byte length of the block; it matches the last value in getPositions and the EIP + 18
        // fall-through in execute.
        return 18;
    }

    public int getX86Count() {
        // Instruction count, the same value execute returns as insCount.
        return 9;
    }

    public int[] getMicrocodes() {
        // One entry per microcode step of the block; its 31 entries line up index for index with
        // getPositions.
        return new int[] {204, 514, 208, 514, 241, 514, 240, 168, 12, 16, 256, 167, 152, 5, 311, 3, 8, 161, 0, 220, 207, 199, 206, 220, 219, 16, 167, 2, 8, 39, 149};
    }

    public int[] getPositions() {
        // Gives, for each microcode entry, the byte offset at the end of its instruction: 1, 2 and
        // 3 for the pushes, 6 for SUB, 10 for the store, 12 and 14 for the MOVs, 16 for CMP and 18
        // for JNL. Each end offset is the next instruction's start, which is what execute's fault
        // handlers add to EIP.
        return new int[] {1, 1, 2, 2, 3, 3, 6, 6, 6, 6, 6, 6, 10, 10, 10, 10, 10, 10, 10, 12, 12, 14, 14, 16, 16, 16, 16, 18, 18, 18, 18};
    }
}
