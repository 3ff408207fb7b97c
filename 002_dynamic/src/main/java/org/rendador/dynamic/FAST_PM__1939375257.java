/*
 * Runs a fixed sequence of eight protected-mode x86 instructions against a Processor. EAX takes
 * ECX's value, EBP is stored at offset 0x220140 in DS, and ESP is raised by 4. Four 32-bit values
 * are then popped from SS into EBP, EDI, ESI and ECX, and a return pops the new EIP. execute keeps
 * all results in locals and writes the processor only after every memory access succeeds; on a
 * ProcessorException it writes the state of the finished instructions, moves EIP to the faulting
 * one and passes the exception to the processor. The other methods report the byte length,
 * instruction count and the matching per-step microcode and offset tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1939375257 extends ProtectedModeTemplateBlock {
    /**
     * Every path returns 8, the value getX86Count reports, whether the run completes or stops at a
     * fault.
     */
    public int execute(Processor cpu) {
        Segment seg0, seg1;
        int addr0;
        int reg0, reg1, reg2, sum;
        // esp0 holds ESP after the add, esp1 to esp4 hold it after each of the four pops, and
        // espRet holds it after the return.
        int esp0, esp1, esp2, esp3, esp4, espRet;
        // pop0 to pop3 are the popped values in stack order; the commit paths put them into EBP,
        // EDI, ESI and ECX in that order.
        int pop0, pop1, pop2, pop3, newEip;
        int eax, ecx, ebp, esi, edi;
        boolean discrete0, discrete1, discrete2, discrete3, discrete4, discrete5;

        // Each exception path commits only the register state of the instructions completed before the fault.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The store target is the constant offset 0x220140 with DS as its segment, so it does not
        // depend on any register.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 0x220140);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        try{
            // The store is the first step that can fault, and no processor field has been written
            // before it.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException e) {
            // EAX is committed even though the store failed, because the ECX-to-EAX copy comes
            // first and ends at byte offset 2. The 2-byte EIP advance leaves EIP on the store that
            // faulted.
            eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 0x220140);
            cpu.eax = eax;
            cpu.eip += 0x2;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        seg1 = cpu.ss;
        // The sum is ESP plus 4, for example 0x1000 becomes 0x1004. No flags are set here: each
        // later exit rebuilds them from sum, reg1 and reg2, so the flag update only reaches the
        // processor when something commits.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x4);
        sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum);

        try {
            // The first pop reads at esp0, the stack pointer after the add, not at the original
            // ESP.
            pop0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1, esp0);
        } catch (ProcessorException e) {
            eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
            // reg2 is derived again from the original ESP in reg0, and the flag helpers read it
            // together with sum and the addend in reg1. Every exit after this point repeats the
            // same six flag computations because the add comes before each later fault point.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            discrete0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            discrete1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            discrete3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            // On every exit after the add, this reset runs after the flags are computed and before
            // any processor field is written.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(discrete5);
            cpu.setSignFlag(discrete4);
            cpu.setZeroFlag(discrete3);
            cpu.setAuxiliaryCarryFlag(discrete2);
            cpu.setParityFlag(discrete1);
            cpu.setCarryFlag(discrete0);
            // ESP is committed as it stood after the add, since the failed pop has not moved it.
            // EIP advances 0xb, the offset getPositions gives the steps just before the first pop.
            cpu.esp = esp0;
            cpu.eax = eax;
            cpu.eip += 0xb;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // The value was already read inside the try. This line derives from esp0 the stack pointer
        // the first pop leaves, which the next pop reads from.
        esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, esp0));

        try {
            pop1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1, esp1);
        } catch (ProcessorException e) {
            eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
            // From this exit on, EBP receives pop0 because the first pop completed before the
            // fault.
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);

            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            discrete0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            discrete1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            discrete3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(discrete5);
            cpu.setSignFlag(discrete4);
            cpu.setZeroFlag(discrete3);
            cpu.setAuxiliaryCarryFlag(discrete2);
            cpu.setParityFlag(discrete1);
            cpu.setCarryFlag(discrete0);
            cpu.ebp = ebp;
            cpu.esp = esp1;
            cpu.eax = eax;
            // EIP advances 0xc, one byte past the previous exit, because each pop here takes one
            // byte of the run.
            cpu.eip += 0xc;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // The stack pointer is carried forward the same way for the third pop, this time starting
        // from esp1.
        esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, esp1));

        try{
            pop2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1, esp2);
        } catch (ProcessorException e) {
            eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
            // EDI receives the second popped value, so the registers end up filled in the reverse
            // of push order.
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pop1);

            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            discrete0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            discrete1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            discrete3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(discrete5);
            cpu.setSignFlag(discrete4);
            cpu.setZeroFlag(discrete3);
            cpu.setAuxiliaryCarryFlag(discrete2);
            cpu.setParityFlag(discrete1);
            cpu.setCarryFlag(discrete0);
            cpu.edi = edi;
            cpu.ebp = ebp;
            cpu.esp = esp2;
            cpu.eax = eax;
            cpu.eip += 0xd;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // The stack pointer is derived for the fourth pop from esp2.
        esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, esp2));

        try{
            pop3 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1, esp3);
        } catch (ProcessorException e ) {
            eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
            // ESI receives pop2, the third value popped.
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(pop2);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pop1);

            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            discrete0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            discrete1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            discrete3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(discrete5);
            cpu.setSignFlag(discrete4);
            cpu.setZeroFlag(discrete3);
            cpu.setAuxiliaryCarryFlag(discrete2);
            cpu.setParityFlag(discrete1);
            cpu.setCarryFlag(discrete0);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp3;
            cpu.eax = eax;
            cpu.eip += 0xe;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // esp4 is where the return reads its target, after all four pops have advanced the stack
        // pointer.
        esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, esp3));

        try{
            // The return reads the new EIP from the stack at esp4. It is the last step that can
            // fault.
            newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg1, esp4);
        } catch (ProcessorException e) {
            eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
            // When the return faults, all four pops are committed, including ECX from pop3. EIP
            // advances 0xf so it points at the return itself.
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(pop3);
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
            esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(pop2);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pop1);

            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            discrete0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            discrete1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            discrete3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            discrete5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(discrete5);
            cpu.setSignFlag(discrete4);
            cpu.setZeroFlag(discrete3);
            cpu.setAuxiliaryCarryFlag(discrete2);
            cpu.setParityFlag(discrete1);
            cpu.setCarryFlag(discrete0);
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp4;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 0xf;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // cpu.ecx still holds the original ECX here because it is only overwritten near the end of
        // the method. If ECX were written before this read, EAX would receive the popped value
        // instead.
        eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax);
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(pop3);
        // espRet is the stack pointer after the return has removed its target from esp4.
        espRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg1, esp4);
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(pop0);
        esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(pop2);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(pop1);
        // The success path computes the same six flags from sum and the original ESP as the fault
        // exits do.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        discrete0 =  ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
        discrete1 =  ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0( sum);
        discrete2 =  ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2( sum ,reg1 ,reg2);
        discrete3 =  ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        discrete4 =  ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        discrete5 =  ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum ,reg1 ,reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag( discrete5);
        cpu.setSignFlag( discrete4);
        cpu.setZeroFlag( discrete3);
        cpu.setAuxiliaryCarryFlag( discrete2);
        cpu.setParityFlag( discrete1);
        cpu.setCarryFlag( discrete0);
        // On success EIP takes the popped target directly, unlike the fault exits, which add an
        // offset to the old EIP.
        cpu.eip = newEip;
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        // ESP ends at espRet, past the add, the four pops and the return, so the intermediate
        // values esp0 to esp4 are never written here.
        cpu.esp = espRet;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return 8;
    }   
    /**
     * The 0x10-byte length equals the last offset in getPositions and the end of the return, the
     * last instruction.
     */
    public int getX86Length(){
        return 0x10;
    }
    
    /**
     * The 8 instructions match the eight distinct offsets in getPositions: 2, 8, 0xb, 0xc, 0xd,
     * 0xe, 0xf and 0x10.
     */
    public int getX86Count(){
        return 8;
    }
    
    /**
     * The method builds a new 28-entry array on each call. Entry i is paired with entry i of
     * getPositions, so both arrays must keep the same length and order.
     */
    public int[] getMicrocodes(){
        int[] ucodes = new int[28];
        ucodes[0] = 0xcb;
        ucodes[1] = 0x9b;
        ucodes[2] = 0xf1;
        ucodes[3] = 0xe;
        ucodes[4] = 0xe5;
        ucodes[5] = 0x140;
        ucodes[6] = 0xa1;
        ucodes[7] = 0x0;
        ucodes[8] = 0xf0;
        ucodes[9] = 0xa8;
        ucodes[10] = 0x4;
        ucodes[11] = 0x14;
        ucodes[12] = 0x100;
        ucodes[13] = 0xca;
        ucodes[14] = 0x204;
        ucodes[15] = 0x101;
        ucodes[16] = 0xa;
        ucodes[17] = 0x204;
        ucodes[18] = 0xce;
        ucodes[19] = 0xa;
        ucodes[20] = 0x204;
        ucodes[21] = 0xcf;
        ucodes[22] = 0xa;
        ucodes[23] = 0x204;
        ucodes[24] = 0xcd;
        ucodes[25] = 0xa;
        ucodes[26] = 0x2;
        ucodes[27] = 0x1db;
        return ucodes;
    }
    
    /**
     * The offsets never decrease, and steps of the same instruction share one value. For example,
     * entries 8 to 13 share 0xb, the amount the first pop's fault exit adds to EIP, and entries 26
     * and 27 share 0x10, which equals getX86Length.
     */
    public int[] getPositions(){
        int[] pos = new int[28];
        pos[0] = 0x2;
        pos[1] = 0x2;
        pos[2] = 0x8;
        pos[3] = 0x8;
        pos[4] = 0x8;
        pos[5] = 0x8;
        pos[6] = 0x8;
        pos[7] = 0x8;
        pos[8] = 0xb;
        pos[9] = 0xb;
        pos[10] = 0xb;
        pos[11] = 0xb;
        pos[12] = 0xb;
        pos[13] = 0xb;
        pos[14] = 0xc;
        pos[15] = 0xc;
        pos[16] = 0xc;
        pos[17] = 0xd;
        pos[18] = 0xd;
        pos[19] = 0xd;
        pos[20] = 0xe;
        pos[21] = 0xe;
        pos[22] = 0xe;
        pos[23] = 0xf;
        pos[24] = 0xf;
        pos[25] = 0xf;
        pos[26] = 0x10;
        pos[27] = 0x10;
        return pos;
    }
    
}
