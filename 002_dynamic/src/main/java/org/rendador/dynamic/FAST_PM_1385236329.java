/*
 * Runs one precompiled protected-mode block of 16 guest x86 instructions covering 50 bytes: six
 * register pushes, three DS loads, an address computation that scales EBX by 4, subtracts EBX and
 * scales by 8, a table load from that address, a copy of ESI into EDX, a compare of EBX with 5 and
 * a short JNZ. Register results stay in Java locals and are written to the Processor only at the
 * end, or in the catch of whichever memory or jump step throws. Each catch writes back only what
 * the instructions before the faulting one produced, advances EIP to that instruction's start and
 * passes the exception to handleProtectedModeException. getMicrocodes and getPositions give two
 * parallel arrays that tie each microcode to the byte offset where its instruction ends;
 * getX86Length and getX86Count give the block's byte and instruction totals.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each instance represents one fixed instruction sequence, so no fields are needed. All guest
 * state is read from and written back to the Processor passed to execute.
 */
public class FAST_PM_1385236329 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 16 on every path, whether the whole block ran or a step threw. This is the same
     * number getX86Count reports, not the 50-byte length. On a fault, cpu.eip is advanced by the
     * faulting instruction's start offset before the handler runs.
     */
    public int execute(final Processor cpu)
    {
        // Every return in execute gives back this local, so callers always see 16.
        int x86Length = 16;

        // SS is read once and shared by all six pushes. It is also used when the deferred sixth
        // ESP value is computed in later catches.
        Segment ss = cpu.ss;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // esp0 is ESP before any push, and each later espN is derived from the one before it.
        // cpu.esp itself is not written until a commit point, so a fault on the first push leaves
        // ESP unchanged.
        int esp0 = cpu.esp;
        try
        {
            // The write for each push takes the ESP value from before that push. The new ESP is
            // only computed after the write succeeds, so a failed write never moves the stack
            // pointer.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp0); //throws ProcessorException
        }
        catch (ProcessorException pe0)
        {
            // The first push starts at offset 0. Nothing has been completed yet, so EIP is left
            // where the block began and no register is written back.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return x86Length;
        }
        // ECX is read from cpu here, and for EDX, ESI, EDI and EBP below. All six pushes run
        // before any register in this block is changed, so these reads still see the values the
        // block started with.
        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg1, esp1); //throws ProcessorException
        }
        catch (ProcessorException pe1)
        {
            // The push of ECX faulted. Only the ESP change from the completed EBX push is written
            // back, and EIP is set to offset 1, where the ECX push begins. Each later push catch
            // follows the same pattern with offsets 2 to 5.
            cpu.esp = esp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe1);
            return x86Length;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg2, esp2); //throws ProcessorException
        }
        catch (ProcessorException pe2)
        {
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe2);
            return x86Length;
        }
        int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg3, esp3); //throws ProcessorException
        }
        catch (ProcessorException pe3)
        {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe3);
            return x86Length;
        }
        int reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg4, esp4); //throws ProcessorException
        }
        catch (ProcessorException pe4)
        {
            cpu.esp = esp4;
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe4);
            return x86Length;
        }
        int reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg5, esp5); //throws ProcessorException
        }
        catch (ProcessorException pe5)
        {
            cpu.esp = esp5;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe5);
            return x86Length;
        }
        // DS is read once. seg0 through seg3 are all taken from it for the three plain loads and
        // the table load.
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The displacement is passed as an immediate, and the base is the literal 0 rather than a
        // MEM_RESET result.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339872);
        int reg6;
        try
        {
            reg6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0); //throws ProcessorException
        }
        catch (ProcessorException pe6)
        {
            // The sixth push (EBP) succeeded, but its ESP value esp6 was never computed. Every
            // commit from here on computes it from esp5 before writing cpu.esp.
            int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339872);
            cpu.esp = esp6;
            // The DS load begins at offset 6, right after the six one-byte pushes.
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe6);
            return x86Length;
        }
        // This is the second load from DS, at another fixed displacement. Its result reg7 becomes
        // the new ESI.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2339940);
        int reg7;
        try
        {
            reg7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1); //throws ProcessorException
        }
        catch (ProcessorException pe7)
        {
            // The first load completed, so its value is now committed to ECX. EIP moves to offset
            // 12, where this second load begins.
            int ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg6);
            int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2339940);
            cpu.esp = esp6;
            cpu.ecx = ecx0;
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe7);
            return x86Length;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi0;
        // ESI's new value (reg7) is assigned to esi0 while the address ESI+112 is being built.
        // Later catches reuse esi0 to rebuild this same address.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg7)), 112);
        int reg8;
        try
        {
            reg8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2); //throws ProcessorException
        }
        catch (ProcessorException pe8)
        {
            int ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg6);
            int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi0), 112);
            // The [ESI+112] load faulted, so the ESI loaded just before it is committed along with
            // ESP and ECX.
            cpu.esi = esi0;
            cpu.esp = esp6;
            cpu.ecx = ecx0;
            // The faulting load begins at offset 18, so EIP is advanced to that point.
            cpu.eip += 18;
            cpu.handleProtectedModeException(pe8);
            return x86Length;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx0;
        int eax0;
        // This one expression computes four instructions at once. reg8 goes to EBX (ebx0), then
        // EAX = 4*EBX, then EAX = EAX-EBX, then EAX = EAX*8, giving the address EAX+1936784. For
        // EBX=3: 12, then 9, then 72, so the address is 1936856. Only the final EAX value is kept,
        // in eax0.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0), ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg8))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx0))))))), 1936784);
        int reg9;
        try
        {
            reg9 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3); //throws ProcessorException
        }
        catch (ProcessorException pe9)
        {
            int ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg6);
            int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            // The flags of the SUB step are not kept anywhere on the normal path, because the
            // later compare replaces them. This catch rebuilds the intermediate EAX values from
            // ebx0 to produce the six SUB flags, so the handler sees the flags as they stood after
            // the SUB.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx0));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx0)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx0))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx0)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx0)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebx0))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax0), 1936784);
            // Flags are committed before the registers here. Nothing in this catch reads cpu
            // between these writes, so the order of the writes does not change the result.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi0;
            cpu.esp = esp6;
            // EBX holds the value loaded from [ESI+112], not the result of the faulting table
            // load. That load is the instruction that did not finish.
            cpu.ebx = ebx0;
            cpu.ecx = ecx0;
            cpu.eax = eax0;
            // The table load at [EAX+1936784] begins at offset 37, after the two address steps and
            // the SUB.
            cpu.eip += 37;
            cpu.handleProtectedModeException(pe9);
            return x86Length;
        }
        // The table load succeeded, so the remaining results are now built. ECX comes from the
        // first load, EDX is a copy of the new ESI, and EBX is the table value.
        int ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg6);
        int edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0));
        int ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg9);
        // This is the same deferred sixth-push ESP value that every catch computes from esp5.
        int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
        Segment cs = cpu.cs;
        // EIP is moved past all 50 bytes of the block. The jump offset below is relative to this
        // address, not to the JNZ instruction.
        int eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 50);
        // The 8-bit branch displacement is 12. If taken, the jump target is 12 bytes past the end
        // of the block.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int subLeft;
        int subRight;
        // subLeft, subRight and subResult keep the compare's operands and result. The carry,
        // parity, auxiliary, sign and overflow flags can then be computed later from these without
        // repeating the subtraction.
        int subResult;
        // compare ebx with 5 and branch if not equal
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx1),
                subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(5)));
        int eip1;
        try
        {
            // The jump step can throw ProcessorException, so it is placed after the compare but
            // before any register is written to cpu.
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip0, jumpOffset, zflag); //throws ProcessorException
        }
        catch (ProcessorException pe10)
        {
            // When the jump faults, every earlier instruction, including the compare, is finished.
            // Its flags and all the registers are committed, and EIP is set to offset 48, where
            // the JNZ begins.
            int ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg6);
            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0));
            int esp7 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            int subReg2;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft),
                    subRight);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subReg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi0;
            cpu.esp = esp7;
            cpu.ebx = ebx1;
            cpu.edx = edx1;
            cpu.ecx = ecx1;
            cpu.eax = eax0;
            cpu.eip += 48;
            cpu.handleProtectedModeException(pe10);
            return x86Length;
        }
        // The compare's other five flags are only computed after the jump step succeeds. Only
        // zflag is needed to choose the branch.
        int subReg2;
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft),
                subRight);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subReg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subReg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The compare flags replace the ones from the earlier SUB. That is why the SUB flags are
        // only rebuilt inside the table-load catch.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // cpu.eip is overwritten with the jump helper's result rather than increased. eip0 already
        // holds the address past the block, which is the result when the branch is not taken.
        cpu.eip = eip1;
        cpu.esi = esi0;
        cpu.esp = esp6;
        cpu.ebx = ebx1;
        cpu.edx = edx0;
        cpu.ecx = ecx0;
        // EAX gets 24 times the EBX value that was loaded from [ESI+112]. EBX itself gets the
        // table value loaded from that offset.
        cpu.eax = eax0;
        return x86Length;
    }

    /**
     * This is the byte count the EIP update in execute uses. The last getPositions entry also ends
     * at this value.
     */
    public int getX86Length()
    {
        return 50;
    }

    /**
     * This matches the 16 that execute returns: six pushes, three loads, two address steps, a SUB,
     * the table load, the EDX copy, the compare and the JNZ.
     */
    public int getX86Count()
    {
        return 16;
    }

    /**
     * A fresh array is built on every call, so a caller that changes the returned array does not
     * affect later calls. Entry i corresponds to entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        // The length 68 must equal the length of the positions array; the two are read as pairs.
        int[] codes = new int[68];
        codes[0] = 199;
        codes[1] = 514;
        codes[2] = 203;
        codes[3] = 514;
        codes[4] = 220;
        codes[5] = 514;
        codes[6] = 204;
        codes[7] = 514;
        codes[8] = 208;
        codes[9] = 514;
        codes[10] = 241;
        codes[11] = 514;
        codes[12] = 14;
        codes[13] = 229;
        codes[14] = -19424;
        codes[15] = 169;
        codes[16] = 205;
        codes[17] = 0;
        codes[18] = 14;
        codes[19] = 229;
        codes[20] = -19356;
        codes[21] = 169;
        codes[22] = 207;
        codes[23] = 0;
        codes[24] = 14;
        codes[25] = 313;
        codes[26] = 3;
        codes[27] = 112;
        codes[28] = 169;
        codes[29] = 200;
        codes[30] = 0;
        codes[31] = 14;
        codes[32] = 229;
        codes[33] = 0;
        codes[34] = 330;
        codes[35] = 79;
        codes[36] = 155;
        codes[37] = 0;
        codes[38] = 152;
        codes[39] = 222;
        codes[40] = 16;
        codes[41] = 155;
        codes[42] = 167;
        codes[43] = 14;
        codes[44] = 229;
        codes[45] = 0;
        codes[46] = 335;
        codes[47] = 79;
        codes[48] = 155;
        codes[49] = 0;
        codes[50] = 14;
        codes[51] = 307;
        codes[52] = 229;
        codes[53] = -29296;
        codes[54] = 169;
        codes[55] = 200;
        codes[56] = 0;
        codes[57] = 204;
        codes[58] = 209;
        codes[59] = 199;
        codes[60] = 168;
        codes[61] = 5;
        codes[62] = 16;
        codes[63] = 167;
        codes[64] = 2;
        codes[65] = 8;
        codes[66] = 12;
        codes[67] = 23;
        return codes;
    }

    /**
     * Each entry is the byte offset where the instruction owning the matching microcode ends. All
     * microcodes of one instruction share that offset.
     */
    public int[] getPositions()
    {
        // The array is sized 68, the same as the microcode array, so every index is valid in both.
        int[] positions = new int[68];
        // Indices 0 to 11 are the six one-byte pushes, two entries each, ending at offsets 1
        // through 6.
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 6;
        positions[11] = 6;
        // The first DS load spans bytes 6 to 12. Its start offset 6 is what execute adds to EIP
        // when this load faults.
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 12;
        // The second DS load ends at 18. Its start offset 12 matches the EIP advance in that
        // load's catch.
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 18;
        positions[22] = 18;
        positions[23] = 18;
        // The [ESI+112] load ends at 21. The catch uses its start offset 18.
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 21;
        positions[28] = 21;
        positions[29] = 21;
        positions[30] = 21;
        // The 4*EBX step ends at 28, after which the SUB occupies bytes 28 to 30.
        positions[31] = 28;
        positions[32] = 28;
        positions[33] = 28;
        positions[34] = 28;
        positions[35] = 28;
        positions[36] = 28;
        positions[37] = 28;
        positions[38] = 30;
        positions[39] = 30;
        positions[40] = 30;
        positions[41] = 30;
        positions[42] = 30;
        // The 8*EAX step ends at 37, which is where the table load starts and the EIP advance used
        // by its catch.
        positions[43] = 37;
        positions[44] = 37;
        positions[45] = 37;
        positions[46] = 37;
        positions[47] = 37;
        positions[48] = 37;
        positions[49] = 37;
        // The table load ends at 43. The EDX copy then ends at 45.
        positions[50] = 43;
        positions[51] = 43;
        positions[52] = 43;
        positions[53] = 43;
        positions[54] = 43;
        positions[55] = 43;
        positions[56] = 43;
        positions[57] = 45;
        positions[58] = 45;
        // The compare ends at 48, the start offset the JNZ catch adds to EIP.
        positions[59] = 48;
        positions[60] = 48;
        positions[61] = 48;
        positions[62] = 48;
        positions[63] = 48;
        // The JNZ occupies the last two bytes and ends at 50, which equals getX86Length.
        positions[64] = 50;
        positions[65] = 50;
        positions[66] = 50;
        positions[67] = 50;
        return positions;
    }
}
