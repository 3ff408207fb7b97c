/*
 * Runs a fixed block, counted as twelve x86 instructions, against a Processor in one call. execute
 * passes each intermediate register value through locals and static helpers of
 * ProtectedModeUCodeStaticMethods, and writes cpu fields only in a fault handler or in the final
 * commit. The steps that can throw ProcessorException are four byte loads through ds at
 * esi-relative addresses, a 32-bit push on ss, and a call-style stack write; each has its own
 * catch that commits the partial state and moves eip forward. getX86Length, getX86Count,
 * getMicrocodes and getPositions return fixed data that matches constants used inside execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1376303659
        extends ProtectedModeTemplateBlock {

    // Each fault handler commits the state reached before the faulting instruction and passes the exception on.
    public int execute(Processor cpu) {
        // Every exit returns this value, including all six fault paths, so a faulting run still
        // reports twelve; it equals what getX86Count returns.
        int x86Count = 12;
        Segment ds;
        // ds is read from the cpu once here and reused for the three later byte loads, so all four
        // loads go through the same Segment reference.
        Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int edi;
        int esi_nef_STORE0_ESI_reg0;
        // esi is derived from edi and ebp through the address helpers and kept only in a local. It
        // is the base for all four load addresses, with immediates 343, 21, 342 and 20, and is
        // written to cpu.esi on every exit path, faulting or not. edi is captured here as well and
        // later supplies the final eax.
        int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0,
                edi = cpu.edi), cpu.ebp)))), 343);
        int firstByte;
        // A fault in this first load happens before any byte has been loaded, so its handler
        // merges no loaded byte into any register.
        try {
            firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(firstSegment,
                    firstAddress);
        } catch (ProcessorException e) {
            // execute has assigned no cpu field at this point, so rereading cpu.eax gives the
            // value from block entry. The XOR helper receives that same value for both operands,
            // and the same shape repeats for ecx, edx and ebx.
            int eax;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int ecx;
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            int edx;
            int reg0_nef_XOR_reg0_reg1;
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int ebx;
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            // Carry and overflow come from helpers that take no argument, while parity, zero and
            // sign are computed from the edx XOR result alone; the success path at the end derives
            // them the same way.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0), 343);
            // Flags are written before any register, and handleProtectedModeException runs only
            // after every field has been committed.
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            // esi is committed here because the step that produced it comes before the faulting
            // load.
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves forward by 11 before handleProtectedModeException runs. 11 is one of the
            // values listed by getPositions, and the later handlers use 17, 20, 26, 27 and 32 in
            // the same way, each larger than the last as more steps complete.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            // The handler returns the full count rather than the number of steps that completed.
            return x86Count;
        }
        // The loaded byte stays in a local. It is merged into eax's low byte only by the later
        // handlers and by the value built for the push.
        int alValue = firstByte;
        Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address uses the IB immediate helper with 21, where the first used the ID
        // helper with 343; both start from a reset address with esi as base.
        int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0), 21);
        int secondByte;
        try {
            secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondSegment,
                    secondAddress);
        } catch (ProcessorException e) {
            int eax;
            // The first load succeeded, so this handler merges alValue into eax through the AL
            // store helper, while ecx, edx and ebx are still rebuilt without a loaded byte.
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue);
            int ecx;
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            int edx;
            int reg0_nef_XOR_reg0_reg1;
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int ebx;
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0), 21);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            // 17 replaces the first handler's 11 because one more load completed before this
            // fault.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The second byte later goes into ecx's low byte through the CL store helper.
        int clValue = secondByte;
        Segment thirdSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The third address uses the ID helper again, now with 342.
        int thirdAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0), 342);
        int thirdByte;
        try {
            thirdByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(thirdSegment,
                    thirdAddress);
        } catch (ProcessorException e) {
            int eax;
            // With two loads done, both alValue and clValue are merged, eax through the AL helper
            // and ecx through the CL helper; ebx still gets no byte.
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue);
            int ecx;
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), clValue);
            int edx;
            int reg0_nef_XOR_reg0_reg1;
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int ebx;
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0), 342);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            // 20 is the offset used for a fault in the third load.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // blValue is merged into ebx only by the handlers after the push and by the final commit.
        int blValue = thirdByte;
        // ss and esp are captured once; the push and the later call both address the stack
        // starting from this esp.
        Segment ss = cpu.ss;
        int eax;
        // The pushed operand is eax after the XOR and the AL merge of alValue, built through the
        // same helper chain the handlers use and then reloaded as reg0.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue));
        int esp = cpu.esp;
        // The push writes memory before any cpu field is assigned. If it succeeds and a later step
        // faults, the pushed value stays in memory while that later handler commits the new esp.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EAX_eax,
                    esp);
        } catch (ProcessorException e) {
            // This handler reuses the eax local captured before the push instead of rereading
            // cpu.eax; both hold the entry value, since no cpu field has been written yet.
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue);
            int ecx;
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), clValue);
            int edx;
            int reg0_nef_XOR_reg0_reg1;
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int ebx;
            // The third load completed before the push, so blValue is merged into ebx here through
            // the BL store helper.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), blValue);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            // esp is not assigned in this handler, so cpu.esp keeps its entry value when the push
            // itself faults.
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            // 26 is the offset used for a fault in the push.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The fourth load runs after the push. At this point no local holds the advanced esp, so
        // its handler computes that value itself.
        Segment fourthSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The fourth address uses the IB helper with 20, next to the second load's 21.
        int fourthAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0), 20);
        int fourthByte;
        try {
            fourthByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(fourthSegment,
                    fourthAddress);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), alValue);
            int ecx;
            int ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), clValue);
            int edx;
            int reg0_nef_XOR_reg0_reg1;
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            int ebx;
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), blValue);
            // The push completed, so this handler computes the post-push esp from the captured ss
            // and esp and commits it, unlike the push's own handler.
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0), 20);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            // 27 sits one above the push-fault offset of 26.
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The fourth byte reaches edx's low byte through the DL helper, only in the call step and
        // its handler.
        int dlValue = fourthByte;
        // The post-push esp is computed only after all four loads succeeded. The call's stack
        // write and the call's esp helper both start from it.
        int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        // cpu.eip is passed with 37, the length getX86Length returns. The result is both the value
        // the call writes to the stack and an input to the call target helper.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                37);
        // These are declared outside the try so the commit after it can read them. Java accepts
        // those reads because the catch always returns, which leaves every local definitely
        // assigned after the try.
        int eax_nef_STORE0_EAX_reg0;
        int ecx_nef_STORE0_CL_ecx_reg0;
        int reg0_nef_XOR_reg0_reg1;
        int edx_nef_STORE0_DL_edx_reg0;
        int ebx_nef_STORE0_BL_ebx_reg0;
        int esp_nef_CALL_O32_A32_ss_esp;
        int eip_nef_CALL_O32_A32_cs_eip_reg0;
        try {
            // The stack write is the first statement in the try, so a fault there happens before
            // any register local below is set.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp_nef_PUSH_O32_A32_ss_esp, eip_nef_EIP_UPDATE_eip_x86length);
            // The final eax comes from edi as captured at block entry, not from the AL-merged
            // value; on success that merged value reaches only the stack, through the push.
            eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi));
            int ecx;
            ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), clValue);
            int edx;
            // reg0_nef_XOR_reg0_reg1 is assigned from the edx XOR inside the try, and the flag
            // helpers after the try read it.
            edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), dlValue);
            int ebx;
            ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), blValue);
            // The call's esp and target are computed last. Any ProcessorException raised anywhere
            // in this try reaches the same handler, even after the stack write has completed.
            esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp);
            // The target is built from cs, the updated eip and the immediate -732 loaded through
            // reg0_nef_LOAD0_ID_immediate.
            eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
                    eip_nef_EIP_UPDATE_eip_x86length, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-732));
        } catch (ProcessorException e) {
            // The handler recomputes every register value rather than reading the try's locals,
            // because Java does not treat those locals as definitely assigned inside the catch.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi));
            int ecx;
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), clValue);
            int edx;
            int faultXor;
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(faultXor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), dlValue);
            int ebx;
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), blValue);
            // Flags are derived as in the earlier handlers, from faultXor, the edx XOR recomputed
            // in this handler.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            // esp is committed as it stood after the push, not as the call's esp helper would have
            // left it.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.ecx = faultEcx;
            cpu.eax = faultEax;
            // 32 is the offset used for a fault anywhere in the call step.
            cpu.eip += 32;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // On success the flags come from the same helpers as in the handlers, with parity, zero
        // and sign taken from the edx XOR computed inside the try.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_XOR_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // eip is replaced outright by the call target instead of being advanced by an offset,
        // unlike in every handler.
        cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        // esp takes the call helper's result, which starts from the post-push esp.
        cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
        cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
        cpu.edx = edx_nef_STORE0_DL_edx_reg0;
        cpu.ecx = ecx_nef_STORE0_CL_ecx_reg0;
        // eax takes the edi-derived value as the last register written, before the full count is
        // returned.
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        return x86Count;
    }

    /**
     * Returns a fixed length that matches the 37 passed to the eip update in execute and the last
     * value in getPositions.
     */
    public int getX86Length() {
        return 37;
    }

    /**
     * Matches x86Count in execute and the twelve distinct values in getPositions: 3, 5, 7, 9, 11,
     * 17, 20, 26, 27, 30, 32 and 37.
     */
    public int getX86Count() {
        return 12;
    }

    /**
     * Builds a new array on every call and assigns each index from 0 to 0x3d exactly once, so a
     * caller that changes the result does not change later calls.
     */
    public int[] getMicrocodes() {
        // Its length of 62 equals the length of the array getPositions builds.
        int[] microcodes = new int[62];
        microcodes[0x0] = 0xe;
        microcodes[0x1] = 0x13a;
        microcodes[0x2] = 0x138;
        microcodes[0x3] = 0x4f;
        microcodes[0x4] = 0xcf;
        microcodes[0x5] = 0x0;
        microcodes[0x6] = 0x98;
        microcodes[0x7] = 0xc0;
        microcodes[0x8] = 0x29;
        microcodes[0x9] = 0x9b;
        microcodes[0xa] = 0xbf;
        microcodes[0xb] = 0xcb;
        microcodes[0xc] = 0xdb;
        microcodes[0xd] = 0x29;
        microcodes[0xe] = 0xcd;
        microcodes[0xf] = 0xbf;
        microcodes[0x10] = 0xc7;
        microcodes[0x11] = 0xde;
        microcodes[0x12] = 0x29;
        microcodes[0x13] = 0xc8;
        microcodes[0x14] = 0xbf;
        microcodes[0x15] = 0xdc;
        microcodes[0x16] = 0xd9;
        microcodes[0x17] = 0x29;
        microcodes[0x18] = 0xd1;
        microcodes[0x19] = 0xbf;
        microcodes[0x1a] = 0xe;
        microcodes[0x1b] = 0x139;
        microcodes[0x1c] = 0xe5;
        microcodes[0x1d] = 0x157;
        microcodes[0x1e] = 0x16;
        microcodes[0x1f] = 0x18;
        microcodes[0x20] = 0x0;
        microcodes[0x21] = 0xe;
        microcodes[0x22] = 0x139;
        microcodes[0x23] = 0x3;
        microcodes[0x24] = 0x15;
        microcodes[0x25] = 0x16;
        microcodes[0x26] = 0x5e;
        microcodes[0x27] = 0x0;
        microcodes[0x28] = 0xe;
        microcodes[0x29] = 0x139;
        microcodes[0x2a] = 0xe5;
        microcodes[0x2b] = 0x156;
        microcodes[0x2c] = 0x16;
        microcodes[0x2d] = 0x51;
        microcodes[0x2e] = 0x0;
        microcodes[0x2f] = 0x98;
        microcodes[0x30] = 0x202;
        microcodes[0x31] = 0xe;
        microcodes[0x32] = 0x139;
        microcodes[0x33] = 0x3;
        microcodes[0x34] = 0x14;
        microcodes[0x35] = 0x16;
        microcodes[0x36] = 0x73;
        microcodes[0x37] = 0x0;
        microcodes[0x38] = 0xd0;
        microcodes[0x39] = 0x9b;
        microcodes[0x3a] = 0x2;
        microcodes[0x3b] = 0xff;
        // Java stores this unsigned-looking hex literal as a negative int, because int literals
        // keep only 32 bits.
        microcodes[0x3c] = 0xfffffd24;
        microcodes[0x3d] = 0x1d8;
        return microcodes;
    }

    /**
     * Builds a new 62-entry array whose values never decrease, from 0x3 to 0x25, in runs of two to
     * seven equal entries.
     */
    public int[] getPositions() {
        int[] positions = new int[62];
        positions[0x0] = 0x3;
        positions[0x1] = 0x3;
        positions[0x2] = 0x3;
        positions[0x3] = 0x3;
        positions[0x4] = 0x3;
        positions[0x5] = 0x3;
        positions[0x6] = 0x5;
        positions[0x7] = 0x5;
        positions[0x8] = 0x5;
        positions[0x9] = 0x5;
        positions[0xa] = 0x5;
        positions[0xb] = 0x7;
        positions[0xc] = 0x7;
        positions[0xd] = 0x7;
        positions[0xe] = 0x7;
        positions[0xf] = 0x7;
        positions[0x10] = 0x9;
        positions[0x11] = 0x9;
        positions[0x12] = 0x9;
        positions[0x13] = 0x9;
        positions[0x14] = 0x9;
        // The offsets the fault handlers add to eip, 11, 17, 20, 26, 27 and 32, appear here as
        // 0xb, 0x11, 0x14, 0x1a, 0x1b and 0x20.
        positions[0x15] = 0xb;
        positions[0x16] = 0xb;
        positions[0x17] = 0xb;
        positions[0x18] = 0xb;
        positions[0x19] = 0xb;
        positions[0x1a] = 0x11;
        positions[0x1b] = 0x11;
        positions[0x1c] = 0x11;
        positions[0x1d] = 0x11;
        positions[0x1e] = 0x11;
        positions[0x1f] = 0x11;
        positions[0x20] = 0x11;
        positions[0x21] = 0x14;
        positions[0x22] = 0x14;
        positions[0x23] = 0x14;
        positions[0x24] = 0x14;
        positions[0x25] = 0x14;
        positions[0x26] = 0x14;
        positions[0x27] = 0x14;
        positions[0x28] = 0x1a;
        positions[0x29] = 0x1a;
        positions[0x2a] = 0x1a;
        positions[0x2b] = 0x1a;
        positions[0x2c] = 0x1a;
        positions[0x2d] = 0x1a;
        positions[0x2e] = 0x1a;
        positions[0x2f] = 0x1b;
        positions[0x30] = 0x1b;
        positions[0x31] = 0x1e;
        positions[0x32] = 0x1e;
        positions[0x33] = 0x1e;
        positions[0x34] = 0x1e;
        positions[0x35] = 0x1e;
        positions[0x36] = 0x1e;
        positions[0x37] = 0x1e;
        positions[0x38] = 0x20;
        positions[0x39] = 0x20;
        // The last run holds 0x25, that is 37, the same length getX86Length returns.
        positions[0x3a] = 0x25;
        positions[0x3b] = 0x25;
        positions[0x3c] = 0x25;
        positions[0x3d] = 0x25;
        return positions;
    }
}
