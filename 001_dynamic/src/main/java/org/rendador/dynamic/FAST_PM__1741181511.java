/*
 * Runs a fixed run of nine x86 instructions, 25 bytes long, against a Processor in protected mode,
 * with execute doing the work and the other methods reporting the block's length, instruction
 * count, microcode list, per-entry positions and a printable dump. execute keeps each new register
 * value in a local and writes to cpu only at the end or inside a fault handler. Each memory read
 * or write sits in its own try block. Its catch writes back only what the earlier instructions
 * produced, moves eip to the faulting instruction, passes the exception to
 * cpu.handleProtectedModeException and returns. ES is taken from the stack at the start, and the
 * last step calls through the stack.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1741181511 extends ProtectedModeTemplateBlock {

    /**
     * Returns 9 on every path, including each fault path, so the caller counts the same number of
     * instructions whether or not the block completes.
     */
    public int execute(Processor cpu) {
        int x86Count = 9;
        Segment ss;
        // cpu.ss is read once into ss, and that object serves every later stack read, push and
        // call write, so all stack accesses use the segment that was current on entry.
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // The frame address is built from ebp plus 6 through the 16-bit address helpers. ebp is
        // kept for the later read at ebp plus 10 and is never written back to cpu.
        int frameAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = cpu.ebp), 6));
        int offsetWord;
        Segment newEs;
        // On a fault, the registers written so far are committed and eip is advanced past the completed instructions.
        try {
            // The word at the frame address later becomes BX, and the word two bytes above it is
            // the selector for ES.
            offsetWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment,
                    frameAddress);
            int selector = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(stackSegment,
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(frameAddress, 2));
            // The new ES descriptor is built from the selector using cpu.ldtr and cpu.gdtr but is
            // only held in newEs. If the selector load fails here, cpu.es is left unchanged.
            newEs = ProtectedModeUCodeStaticMethods.es_hef_STORE1_ES_cpu_ldtr_gdtr_reg1(cpu, cpu.ldtr,
                    cpu.gdtr, selector);
        } catch (ProcessorException e) {
            // Adds nothing because no instruction has finished yet, so eip stays at the first
            // instruction and no register has been written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Reads through ES must use newEs rather than cpu.es, because cpu.es still holds the old
        // segment until a commit point.
        Segment esSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        int ebx_nef_STORE0_BX_ebx_reg0;
        // The BX value is computed inside the address expression and kept in a local. It is reused
        // for the second ES read and written to cpu.ebx on every later exit.
        int axAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_BX_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                offsetWord)), 60));
        int axWord;
        try {
            axWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(esSegment,
                    axAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_BX_ebx_reg0), 60));
            // Only the first instruction has completed, so ES and BX are written back. eip moves 3
            // bytes to the AX load, and EAX is left as it was.
            cpu.es = newEs;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // A second segment is taken from the same newEs for the read at BX plus 62.
        Segment esSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        int dxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_BX_ebx_reg0), 62));
        int dxWord;
        try {
            dxWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(esSegment2,
                    dxAddress);
        } catch (ProcessorException e) {
            // The EAX merge with axWord is done only on this fault path. The success path repeats
            // the same merge further down.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    axWord);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_BX_ebx_reg0), 62));
            cpu.es = newEs;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eaxValue;
            // The offset is 7, the 3 bytes of the first instruction plus the 4 of the AX load, so
            // the fault is reported at the DX load.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The stack segment comes again from the ss captured at entry, and the operand is read at
        // ebp plus 10.
        Segment stackSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int indexAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 10));
        int indexWord;
        try {
            indexWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment2,
                    indexAddress);
        } catch (ProcessorException e) {
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    axWord);
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx,
                    dxWord);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 10));
            cpu.es = newEs;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            // Three instructions (3 + 4 + 4 bytes) have completed, so ES, BX, DX and AX are
            // written back and eip moves 11 bytes.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int edx_nef_STORE0_DX_edx_reg0;
        // The final EDX value is fixed here because the word pushed first is its DX part. The same
        // local is written back on every later exit.
        int pushedDx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx,
                dxWord));
        // The original esp is captured before any push. Each push's address and resulting stack
        // pointer are computed from it, and cpu.esp is not changed until a push has succeeded.
        int esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedDx, esp);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_AX_eax_reg0;
            int ecx_nef_STORE0_CX_ecx_reg0;
            int eax_nef_STORE0_AX_eax_reg01;
            int reg0_nef_LOAD0_AX_eax;
            int reg1_nef_LOAD1_IW_immediate;
            int reg0_nef_SUB_reg0_reg1;
            // Rebuilds the arithmetic that the earlier instructions would have produced. indexWord
            // times 24 goes into CX, AX merged from axWord is combined with CX by the ADD helper,
            // and 24 is taken off by the SUB helper. Three EAX stages are kept so that the SUB
            // sees the value after the ADD.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    axWord),
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O16_reg0_reg1(indexWord,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(24)))))),
                    reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_AX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01),
                    reg1_nef_LOAD1_IW_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(24)));
            // Only the flags of the SUB are computed, from its result, the immediate 24 and the AX
            // value before it. On x86 a SUB sets all six of these flags, so the flags of the
            // earlier ADD and IMUL would be overwritten.
            boolean cflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean pflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AX_eax));
            boolean zflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            // Flags and registers are written back for the six instructions before PUSH DX.
            // cpu.esp keeps its entry value because that push did not finish.
            cpu.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.edx = edx_nef_STORE0_DX_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            cpu.eax = eaxValue;
            // 20 is the byte offset of PUSH DX, the first instruction after the SUB.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int eax_nef_STORE0_AX_eax_reg0;
        int ecx_nef_STORE0_CX_ecx_reg0;
        int eax_nef_STORE0_AX_eax_reg01;
        int reg0_nef_LOAD0_AX_eax;
        int reg1_nef_LOAD1_IW_immediate;
        int reg0_nef_SUB_reg0_reg1;
        int eax_nef_STORE0_AX_eax_reg02;
        // This is the success path's copy of the same arithmetic chain. pushedAx is the AX part of
        // the final EAX stage, and that stage is also what cpu.eax receives on every later exit.
        int pushedAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                axWord),
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx,
                ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O16_reg0_reg1(indexWord,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(24)))))),
                reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_AX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01),
                reg1_nef_LOAD1_IW_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(24))));
        // The stack pointer after the first push is derived from ss and the entry esp, and it is
        // the address used for the second push.
        int esp_nef_PUSH_O16_A16_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedAx, esp_nef_PUSH_O16_A16_ss_esp);
        } catch (ProcessorException e) {
            boolean cflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean pflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AX_eax));
            boolean zflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
            // PUSH DX has completed, so its stack pointer is written back. eip moves to 21, the
            // PUSH AX that faulted.
            cpu.esp = esp_nef_PUSH_O16_A16_ss_esp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.edx = edx_nef_STORE0_DX_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            cpu.eax = eax_nef_STORE0_AX_eax_reg02;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The stack pointer after both pushes is the place the call writes its return address.
        int esp_nef_PUSH_O16_A16_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss,
                esp_nef_PUSH_O16_A16_ss_esp);
        // The return address is derived from the current eip and 25, the block's full byte length,
        // so it points just past the last instruction.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                25);
        int esp_nef_CALL_O16_A16_ss_esp;
        int eip_nef_CALL_O16_A16_cs_eip_reg0;
        try {
            // The return address is written first, and the new stack pointer and target eip are
            // computed only after that write succeeds. A fault here leaves esp at the value after
            // the two pushes.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp_nef_PUSH_O16_A16_ss_esp1, eip_nef_EIP_UPDATE_eip_x86length);
            esp_nef_CALL_O16_A16_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss,
                    esp_nef_PUSH_O16_A16_ss_esp1);
            // The target is derived from cs, the return address and the immediate 64444 as the
            // call's operand.
            eip_nef_CALL_O16_A16_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs,
                    eip_nef_EIP_UPDATE_eip_x86length,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64444));
        } catch (ProcessorException e) {
            boolean cflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean pflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate,
                    reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AX_eax));
            boolean zflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
            cpu.esp = esp_nef_PUSH_O16_A16_ss_esp1;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.edx = edx_nef_STORE0_DX_edx_reg0;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
            cpu.eax = eax_nef_STORE0_AX_eax_reg02;
            // Both pushes have completed, so eip moves 22 bytes to the call instruction itself.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The flags are computed once more on the success path, with the same inputs as in the
        // fault handlers.
        boolean cflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean pflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_IW_immediate,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AX_eax));
        boolean zflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean sflag_nef_SUB_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Nothing reaches cpu until all memory accesses have succeeded. eip is then set outright
        // to the call target rather than advanced, and esp takes the value after the return
        // address was stored.
        cpu.es = newEs;
        cpu.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
        cpu.eip = eip_nef_CALL_O16_A16_cs_eip_reg0;
        cpu.esp = esp_nef_CALL_O16_A16_ss_esp;
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
        cpu.edx = edx_nef_STORE0_DX_edx_reg0;
        cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0;
        cpu.eax = eax_nef_STORE0_AX_eax_reg02;
        return x86Count;
    }

    /**
     * 25 matches the length passed when forming the return address and the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 25;
    }

    /**
     * 9 matches the value execute returns on every path.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * A new array of 58 entries is built on each call, so changes made by a caller do not affect
     * later calls.
     */
    public int[] getMicrocodes() {
        return new int[]{5, 7, 3, 6, 1, 9, 3, 2, 52, 15, 85, 0, 59, 18, 3, 60, 1, 9, 12, 0, 59, 18, 3, 62, 1, 9, 42, 0, 5, 7, 3, 10, 1, 9, 27, 24, 352, 29, 0, 6, 61, 20, 12, 35, 6, 27, 24, 16, 12, 36, 38, 4, 6, 4, 2, 13, 64444, 28, };
    }

    /**
     * There are 58 entries, one for each microcode entry. The values never decrease, they end at
     * 25, and 3, 7, 11, 20, 21 and 22 are the same amounts the fault paths add to eip.
     */
    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 7, 7, 7, 7, 7, 7, 7, 7, 11, 11, 11, 11, 11, 11, 11, 11, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 17, 20, 20, 20, 20, 20, 20, 21, 21, 22, 22, 25, 25, 25, 25, };
    }

    /**
     * The output is the block's toString line followed by one "index: value" line per microcode
     * entry. The first such line is "0: 5".
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int pos = 0;
        for (int datum : getMicrocodes()) {
            buffer.append(pos++).append(": ").append(datum).append('\n');
        }
        return buffer.toString();
    }
}
