/*
 * Runs one translated sequence of ten x86 instructions in protected mode as straight-line Java.
 * The sequence is six one-byte register pushes onto the SS stack, two dword loads from fixed DS
 * addresses into EBX and EDI, a compare of a third fixed DS dword against zero, and a short
 * conditional jump. Register results are held in locals and written to the Processor only at the
 * end. Each fault path commits just the results of the instructions that finished before the
 * fault, advances EIP by the bytes they cover, and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute and the three getters describe the same 27-byte, ten-instruction sequence, so a change
 * to one must be matched in the others.
 */
public class FAST_PM__2008674559 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 10 on every path, the same value as getX86Count, whether the block ends normally or
     * after handing a fault to the processor. s0 is SS, s1 and s2 are DS, s3 is CS, c0 to c5 hold
     * results waiting to be committed, and b0 to b5 hold the compare flags.
     */
    public int execute(Processor ___cpu)
    {
        Segment s0 = null;
        Segment s1 = null;
        Segment s2 = null;
        Segment s3 = null;
        int r0 = 0;
        int r1 = 0;
        int r2 = 0;
        int a0 = 0;
        int result = 0;
        int result2 = 0;
        int c0 = 0;
        int c1 = 0;
        int c2 = 0;
        int c3 = 0;
        int c4 = 0;
        int c5 = 0;
        boolean b0 = false;
        boolean b1 = false;
        boolean b2 = false;
        boolean b3 = false;
        boolean b4 = false;
        boolean b5 = false;

	    //seg0_nef_LOAD_SEG_SS_ss
        s0 = ___cpu.ss;
        
	//reg0_nef_LOAD0_EBX_ebx
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(___cpu.ebx);
        
	//esp_nef_PUSH_O32_A32_ss_esp
        result = ___cpu.esp;
        
        // The first write gets ESP as read, with no esp_nef_PUSH step before it. A fault here adds
        // 0 to EIP and leaves ESP untouched because no instruction has completed.
        try
        //memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s0, r0, result);
        }
        catch (ProcessorException pe)
        {
            ___cpu.eip += 0;
            ___cpu.handleProtectedModeException(pe);
            return 10;
        }
        
	//reg0_nef_LOAD0_ECX_ecx
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(___cpu.ecx);
        
	//esp_nef_PUSH_O32_A32_ss_esp
        result = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, result);
        
        // From the second push on, result goes through esp_nef_PUSH before each write. So when
        // write k faults, result holds ESP after the k-1 finished pushes and EIP moves k-1 bytes;
        // a fault here commits one push and adds 1.
        try
        //memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s0, r0, result);
        }
        catch (ProcessorException pe)
        {
            ___cpu.esp = result;
            ___cpu.eip += 1;
            ___cpu.handleProtectedModeException(pe);
            return 10;
        }
        
	//reg0_nef_LOAD0_EDX_edx
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(___cpu.edx);
        
	//esp_nef_PUSH_O32_A32_ss_esp
        result = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, result);
        
        try
        //memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s0, r0, result);
        }
        catch (ProcessorException pe)
        {
            ___cpu.esp = result;
            ___cpu.eip += 2;
            ___cpu.handleProtectedModeException(pe);
            return 10;
        }
        
	//reg0_nef_LOAD0_ESI_esi
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(___cpu.esi);
        
	//esp_nef_PUSH_O32_A32_ss_esp
        result = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, result);
        
        try
        //memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s0, r0, result);
        }
        catch (ProcessorException pe)
        {
            ___cpu.esp = result;
            ___cpu.eip += 3;
            ___cpu.handleProtectedModeException(pe);
            return 10;
        }
        
	//reg0_nef_LOAD0_EDI_edi
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(___cpu.edi);
        
	//esp_nef_PUSH_O32_A32_ss_esp
        result = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, result);
        
        try
        //memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s0, r0, result);
        }
        catch (ProcessorException pe)
        {
            ___cpu.esp = result;
            ___cpu.eip += 4;
            ___cpu.handleProtectedModeException(pe);
            return 10;
        }
        
	//reg0_nef_LOAD0_EBP_ebp
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___cpu.ebp);
        
	//esp_nef_PUSH_O32_A32_ss_esp
        result = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, result);
        
        // The sixth push keeps no advanced ESP of its own here; that sixth advance is made later,
        // when c3 is computed from result.
        try
        //memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s0, r0, result);
        }
        catch (ProcessorException pe)
        {
            ___cpu.esp = result;
            ___cpu.eip += 5;
            ___cpu.handleProtectedModeException(pe);
            return 10;
        }
        
	//seg0_nef_LOAD_SEG_DS_ds
        s1 = ___cpu.ds;
        // s1 keeps the raw DS value, so each of the three loads derives s2 from it again through
        // seg0_nef_LOAD_SEG_DS_ds.
        s2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(s1);
        
	//addr0_nef_ADDR_ID_addr0_immediate
        a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1938812);
        
        // This is the first load, spanning bytes 6 to 12. On a fault all six pushes are complete,
        // so ESP gets result advanced once more and EIP moves 6, while EBX keeps its old value.
        try
        //reg0_hef_LOAD0_MEM_DWORD_seg0_addr0
        {
            c0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s2, a0);
        }
        catch (ProcessorException pe)
        {
            c3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, result);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1938812);
            ___cpu.esp = c3;
            ___cpu.eip += 6;
            ___cpu.handleProtectedModeException(pe);
            return 10;
        }
        
	//seg0_nef_LOAD_SEG_DS_ds
        s2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(s1);
        
	//addr0_nef_ADDR_ID_addr0_immediate
        a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056452);
        
        // On a fault in the second load, the first load's value c0 becomes EBX, ESP reflects all
        // six pushes, and EIP moves 12.
        try
        //reg0_hef_LOAD0_MEM_DWORD_seg0_addr0
        {
            c1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s2, a0);
        }
        catch (ProcessorException pe)
        {
            c4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(c0);
            c3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, result);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056452);
            ___cpu.esp = c3;
            ___cpu.ebx = c4;
            ___cpu.eip += 12;
            ___cpu.handleProtectedModeException(pe);
            return 10;
        }
        
	//seg0_nef_LOAD_SEG_DS_ds
        s2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(s1);
        
	//addr0_nef_ADDR_ID_addr0_immediate
        a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065144);
        
        // This load fetches the dword that the compare tests. A fault here commits EBX from c0,
        // EDI from c1 and the six-push ESP, then moves EIP 18.
        try
        //reg0_hef_LOAD0_MEM_DWORD_seg0_addr0
        {
            c2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s2, a0);
        }
        catch (ProcessorException pe)
        {
            c4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(c0);
            c3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, result);
            c5 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(c1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065144);
            ___cpu.edi = c5;
            ___cpu.esp = c3;
            ___cpu.ebx = c4;
            ___cpu.eip += 18;
            ___cpu.handleProtectedModeException(pe);
            return 10;
        }
        
	//ebx_nef_STORE0_EBX_reg0
        c4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(c0);
        
	//esp_nef_PUSH_O32_A32_ss_esp
        c3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, result);
        
	//edi_nef_STORE0_EDI_reg0
        c5 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(c1);
        
	//seg0_nef_LOAD_SEG_CS_cs
        s3 = ___cpu.cs;
        
	//eip_nef_EIP_UPDATE_eip_x86length
        result2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___cpu.eip, 27);
        
	//reg0_nef_LOAD0_IB_immediate
        r1 = 10;
        // r0 holds the short jump displacement 10. result2 already holds EIP plus the full 27-byte
        // length, which is the address just after the jump.
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(r1);
        
	//reg1_nef_LOAD1_ID_immediate
        r2 = 0;
        // r1 is the compare operand 0, so a0 = c2 - 0 equals the loaded dword and b0 is true only
        // when that dword is zero.
        r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(r2);
        
	//reg0_nef_SUB_reg0_reg1
        a0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(c2, r1);
        
	//zflag_nef_SUB_O32_FLAGS_reg0
        b0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(a0);
        
        // The jump is taken when b0 is false. Under the x86 short-JNZ rule the target is the
        // fall-through address plus 10. For example, with EIP 0x1000, execution continues at
        // 0x101B when the dword is zero and at 0x1025 otherwise.
        try
        //eip_nef_JNZ_O8_cs_eip_reg0_zflag
        {
            result2 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(s3, result2, r0, b0);
        }
        catch (ProcessorException pe)
        {
            // A fault in the jump means the compare finished. The handler therefore computes and
            // commits all six SUB flags along with EBX, EDI and ESP, and moves EIP 25, the offset
            // where the jump begins.
            c4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(c0);
            c3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, result);
            c5 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(c1);
            
	//reg2_nef_SUB_reg0
        r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(c2);
        
	//cflag_nef_SUB_O32_FLAGS_reg2_reg1
        b5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1);
        
	//pflag_nef_SUB_O32_FLAGS_reg0
        b1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(a0);
        
	//aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
        b2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a0, r1, r2);
        
	//sflag_nef_SUB_O32_FLAGS_reg0
        b3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(a0);
        
	//oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
        b4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a0, r1, r2);
        
	//addr0_nef_MEM_RESET
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
            ___cpu.setOverflowFlag(b4);
            ___cpu.setSignFlag(b3);
            ___cpu.setZeroFlag(b0);
            ___cpu.setAuxiliaryCarryFlag(b2);
            ___cpu.setParityFlag(b1);
            ___cpu.setCarryFlag(b5);
            ___cpu.edi = c5;
            ___cpu.esp = c3;
            ___cpu.ebx = c4;
            ___cpu.eip += 25;
            ___cpu.handleProtectedModeException(pe);
            return 10;
        }
        
	//reg2_nef_SUB_reg0
        r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(c2);
        
	//cflag_nef_SUB_O32_FLAGS_reg2_reg1
        b5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1);
        
	//pflag_nef_SUB_O32_FLAGS_reg0
        b1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(a0);
        
	//aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
        b2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a0, r1, r2);
        
	//sflag_nef_SUB_O32_FLAGS_reg0
        b3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(a0);
        
	//oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
        b4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a0, r1, r2);
        
	//addr0_nef_MEM_RESET
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
        // The flags are written only after the jump step, so the normal exit commits the compare's
        // flags and the new EIP together. The zero flag reuses b0, the value the jump tested.
        ___cpu.setOverflowFlag(b4);
        ___cpu.setSignFlag(b3);
        ___cpu.setZeroFlag(b0);
        ___cpu.setAuxiliaryCarryFlag(b2);
        ___cpu.setParityFlag(b1);
        ___cpu.setCarryFlag(b5);
        // EIP takes the branch helper's result rather than an increment, because the jump decides
        // between the fall-through and the target address.
        ___cpu.eip = result2;
        ___cpu.edi = c5;
        ___cpu.esp = c3;
        ___cpu.ebx = c4;
        return 10;
    }


    /**
     * Byte length of the translated x86 code; it matches the 27 passed to the EIP update in
     * execute.
     */
    public int getX86Length()
        { return 27; }

    /**
     * Instruction count, equal to the value every path of execute returns.
     */
    public int getX86Count()
        { return 10; }

    /**
     * Holds 37 entries, one-to-one with the 37 entries of getPositions.
     */
    public int[] getMicrocodes()
        { return new int[]{199, 514, 203, 514, 220, 514, 204, 514, 208, 514, 241, 514, 14, 229, -27268, 169, 200, 0, 14, 229, 24836, 169, 206, 0, 14, 229, -32008, 169, 168, 0, 16, 167, 0, 2, 8, 10, 23}; }

    /**
     * For each microcode, gives the byte offset reached when its instruction completes. The
     * distinct values 1 to 6, 12, 18, 25 and 27 are the same amounts the fault handlers in execute
     * add to EIP, with 27 as the full length.
     */
    public int[] getPositions()
        { return new int[]{1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 12, 12, 12, 12, 12, 12, 18, 18, 18, 18, 18, 18, 25, 25, 25, 25, 25, 25, 25, 25, 25, 27, 27, 27, 27}; }

}
